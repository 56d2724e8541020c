/*
 * District bean: id, name and owning city id. DistrictSqliteAdapter copies the city id into its
 * own column so districts can be found per city.
 */
package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

public class S2cSiteDistrictInfo extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private long fldId;
    private String fldDisname;
    private long fldCityid;

    public long getFldId() {
        return fldId;
    }

    public String getFldDisname() {
        return fldDisname;
    }

    public long getFldCityid() {
        return fldCityid;
    }
}
