/*
 * Request parameters pairing fldCoucode with fldPwd, both stored and returned as given.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述>获取优惠券信息
 * 
 *
 */
public class C2sCouInfo extends C2sBase {

    private String fldCoucode;
    /**
     * A plain String with no transformation on set or get, and toString is not overridden to print
     * it.
     */
    private String fldPwd;

    public String getFldCoucode() {
        return fldCoucode;
    }

    public void setFldCoucode(String fldCoucode) {
        this.fldCoucode = fldCoucode;
    }

    public String getFldPwd() {
        return fldPwd;
    }

    public void setFldPwd(String fldPwd) {
        this.fldPwd = fldPwd;
    }

}
