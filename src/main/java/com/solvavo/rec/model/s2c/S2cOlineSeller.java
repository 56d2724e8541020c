/*
 * Bean with a single IM user name field and its getter.
 */
package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

public class S2cOlineSeller extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private String imUserName;

    public String getImUserName() {
        return imUserName;
    }
}
