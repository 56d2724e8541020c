package com.solvavo.rec.model.c2s;

public class C2sProvinceId extends C2sBase {
    private Long fldProvinceID;

    /**
     * This returns a primitive, so calling it before the ID is set throws NullPointerException on
     * unboxing.
     */
    public long getFldProvinceID() {
        return fldProvinceID;
    }

    public void setFldProvinceID(Long fldProvinceID) {
        this.fldProvinceID = fldProvinceID;
    }

}
