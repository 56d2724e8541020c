/*
 * Request parameters with three strings: coutype, a channel id and a captcha value.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述>获取会员优惠券
 * 
 *
 */
public class C2sCoupon extends C2sBase {

    private String coutype;
    /**
     * Spelled chanelId, and the accessors follow that spelling, so any mapping by bean property
     * name sees chanelId.
     */
    private String chanelId;
    private String captcha;

    public String getCoutype() {
        return coutype;
    }

    public void setCoutype(String coutype) {
        this.coutype = coutype;
    }

    public String getChanelId() {
        return chanelId;
    }

    public void setChanelId(String chanelId) {
        this.chanelId = chanelId;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

}
