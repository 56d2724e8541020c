/*
 * Request parameters for answering a refund on an order: an agree value and a percent.
 */
package com.solvavo.rec.model.c2s;

public class C2sDealRefundInfo extends C2sBase {
    private String fldOrderid;
    /**
     * Agree and percent are both Strings, so the accepted values and the percent range are decided
     * by whatever reads them.
     */
    private String fldAgree;
    private String fldPercent;

    public String getFldOrderid() {
        return fldOrderid;
    }

    public void setFldOrderid(String fldOrderid) {
        this.fldOrderid = fldOrderid;
    }

    public String getFldAgree() {
        return fldAgree;
    }

    public void setFldAgree(String fldAgree) {
        this.fldAgree = fldAgree;
    }

    public String getFldPercent() {
        return fldPercent;
    }

    public void setFldPercent(String fldPercent) {
        this.fldPercent = fldPercent;
    }
}
