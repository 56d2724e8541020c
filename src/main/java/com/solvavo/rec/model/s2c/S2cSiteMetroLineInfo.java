/*
 * Metro line bean with id, line name and city id. MetroLineSqliteAdapter stores the city id as a
 * column for per-city queries, and SiteSelectionListAdapter shows the name.
 */
package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

public class S2cSiteMetroLineInfo extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private long fldId;
    private String fldMetrolinename;
    private long fldCityid;

    public long getFldId() {
        return fldId;
    }

    public String getFldMetrolinename() {
        return fldMetrolinename;
    }

    public long getFldCityid() {
        return fldCityid;
    }
}
