/*
 * City bean with id and name. It is stored in the city table under fldId and rebuilt from JSON by
 * findAll.
 */
package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

public class S2cSiteCityInfo extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private long fldId;
    private String fldCityname;

    public long getFldId() {
        return fldId;
    }

    public String getFldCityname() {
        return fldCityname;
    }
}
