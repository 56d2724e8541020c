package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

/**
 * Region bean: a name plus type, city, parent and hot flag. RegionSqliteAdapter copies type, city,
 * parent and hot into columns for filtering, and findHotList keeps only regions whose fldIshot is
 * 1. The region list adapters display fldRegionname.
 */
public class S2cSiteRegionInfo extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private long fldId;
    private String fldRegionname;
    private int fldRegiontype;
    private long fldCityid;
    private long fldParentid;
    private int fldIshot;

    public long getFldId() {
        return fldId;
    }

    public String getFldRegionname() {
        return fldRegionname;
    }

    public int getFldRegiontype() {
        return fldRegiontype;
    }

    public long getFldCityid() {
        return fldCityid;
    }

    public long getFldParentid() {
        return fldParentid;
    }

    public int getFldIshot() {
        return fldIshot;
    }
}
