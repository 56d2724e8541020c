/*
 * Request parameters combining a city id and a mall name, both Strings passed through unchanged.
 */
package com.solvavo.rec.model.c2s;

public class C2sGetMallQuary4SearchInfo extends C2sBase {
    private String fldCityID;
    private String fldMallName;

    public String getFldCityID() {
        return fldCityID;
    }

    public void setFldCityID(String fldCityID) {
        this.fldCityID = fldCityID;
    }

    public String getFldMallName() {
        return fldMallName;
    }

    public void setFldMallName(String fldMallName) {
        this.fldMallName = fldMallName;
    }

}
