/*
 * Province bean with id and name. It is saved to the province table by fldId, and
 * SelProvinceAdapter shows the name.
 */
package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

public class S2cSiteProvinceInfo extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private long fldId;
    private String fldProvincename;

    public long getFldId() {
        return fldId;
    }

    public String getFldProvincename() {
        return fldProvincename;
    }
}
