/*
 * Request parameters carrying a single province id as a Long that stays null until set.
 */
package com.solvavo.rec.model.c2s;

public class C2sProvinceId extends C2sBase {
    private Long fldProvinceID;

    public Long getFldProvinceID() {
        return fldProvinceID;
    }

    public void setFldProvinceID(Long fldProvinceID) {
        this.fldProvinceID = fldProvinceID;
    }

}
