/*
 * Request parameters carrying one fldHeader String, unchanged between set and get.
 */
package com.solvavo.rec.model.c2s;

public class C2sHeaderInfo extends C2sBase {
    private String fldHeader;

    public String getFldHeader() {
        return fldHeader;
    }

    public void setFldHeader(String fldHeader) {
        this.fldHeader = fldHeader;
    }

}
