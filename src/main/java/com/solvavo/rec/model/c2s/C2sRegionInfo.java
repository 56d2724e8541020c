/*
 * Request body that carries a city id and a region type, both as strings, with setters only.
 */
package com.solvavo.rec.model.c2s;

public class C2sRegionInfo extends C2sBase {
    private String fldCityID;
    private String fldRegionType;

    public void setFldCityID(String fldCityID) {
        this.fldCityID = fldCityID;
    }

    public void setFldRegionType(String fldRegionType) {
        this.fldRegionType = fldRegionType;
    }
}
