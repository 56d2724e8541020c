/*
 * Request parameters carrying a single district id as a Long that stays null until set.
 */
package com.solvavo.rec.model.c2s;

public class C2sDistrictId extends C2sBase {
    private Long fldDistrictID;

    public Long getFldDistrictID() {
        return fldDistrictID;
    }

    public void setFldDistrictID(Long fldDistrictID) {
        this.fldDistrictID = fldDistrictID;
    }
}
