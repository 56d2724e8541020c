/*
 * Request parameters for a top-up holding an amount and a token. Both are plain strings that
 * nothing here checks.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述> 完成充值
 * 
 *
 */
public class C2sAccomplishTopUp extends C2sBase {
    /**
     * Kept as a String, so any parsing or range check of the amount happens wherever this object
     * is read.
     */
    private String fldAmount;
    private String fldToken;

    public String getFldAmount() {
        return fldAmount;
    }

    public void setFldAmount(String fldAmount) {
        this.fldAmount = fldAmount;
    }

    public String getFldToken() {
        return fldToken;
    }

    public void setFldToken(String fldToken) {
        this.fldToken = fldToken;
    }

}
