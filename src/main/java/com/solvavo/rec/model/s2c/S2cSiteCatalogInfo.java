/*
 * Catalog entry with an int id and a name. CataLogSqliteAdapter saves it under that id, with the
 * whole entry as JSON.
 */
package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

public class S2cSiteCatalogInfo extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private int fldId;
    private String fldCatalogname;

    public int getFldId() {
        return fldId;
    }

    public String getFldCatalogname() {
        return fldCatalogname;
    }
}
