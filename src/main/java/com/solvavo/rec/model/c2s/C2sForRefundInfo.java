/*
 * Request parameters pairing an order id with a refund value, both Strings.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述> 买家发起退款的参数传入
 * 
 */
public class C2sForRefundInfo extends C2sBase {
    private String fldOrderid;
    /**
     * Kept as a String, so it is not parsed or range-checked here.
     */
    private String fldRefund;

    public String getFldOrderid() {
        return fldOrderid;
    }

    public void setFldOrderid(String fldOrderid) {
        this.fldOrderid = fldOrderid;
    }

    public String getFldRefund() {
        return fldRefund;
    }

    public void setFldRefund(String fldRefund) {
        this.fldRefund = fldRefund;
    }
}
