/*
 * Payment parameters linking an order id to fldCouid and a total amount. All three are Strings
 * with no cross-check between the total and the order.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述>买家支付订单至平台
 * 
 * 
 */
public class C2sOrderPayInfo extends C2sBase {

    private String fldOrderid;
    /**
     * May remain null when no value is set, since nothing here requires it.
     */
    private String fldCouid;

    /**
     * Held as a String, so no rounding or numeric check occurs before it leaves this object.
     */
    private String fldTotalAmount;

    public String getFldOrderid() {
        return fldOrderid;
    }

    public void setFldOrderid(String fldOrderid) {
        this.fldOrderid = fldOrderid;
    }

    public String getFldCouid() {
        return fldCouid;
    }

    public void setFldCouid(String fldCouid) {
        this.fldCouid = fldCouid;
    }

    public String getFldTotalAmount() {
        return fldTotalAmount;
    }

    public void setFldTotalAmount(String fldTotalAmount) {
        this.fldTotalAmount = fldTotalAmount;
    }

}
