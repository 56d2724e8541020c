/*
 * Error reply body. BaseActivity.isSuccess shows its message in a toast when a request fails.
 */
package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

public class S2cErrorInfo extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private String message;

    public String getMessage() {
        return message;
    }
}
