/*
 * Request parameters carrying a single city id as a Long that is null until set.
 */
package com.solvavo.rec.model.c2s;

public class C2sCityId extends C2sBase {
    private Long fldCityID;

    public Long getFldCityID() {
        return fldCityID;
    }

    public void setFldCityID(Long fldCityID) {
        this.fldCityID = fldCityID;
    }
}
