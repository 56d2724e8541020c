/*
 * Request parameters carrying a province id as a String, whereas C2sProvinceId carries the same id
 * as a Long.
 */
package com.solvavo.rec.model.c2s;

public class C2sGetCityInfo extends C2sBase {
    private String fldProvinceID;

    public String getFldProvinceID() {
        return fldProvinceID;
    }

    public void setFldProvinceID(String fldProvinceID) {
        this.fldProvinceID = fldProvinceID;
    }

}
