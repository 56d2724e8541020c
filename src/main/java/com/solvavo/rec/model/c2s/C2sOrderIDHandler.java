/*
 * Request parameters carrying only an order id as a String that stays null until set.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述> 根据订单id处理业务
 * 
 *
 */
public class C2sOrderIDHandler extends C2sBase {
    private String fldOrderid;

    public String getFldOrderid() {
        return fldOrderid;
    }

    public void setFldOrderid(String fldOrderid) {
        this.fldOrderid = fldOrderid;
    }
    
    

}
