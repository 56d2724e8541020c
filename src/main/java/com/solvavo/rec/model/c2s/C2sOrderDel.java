/*
 * Order deletion parameters: an order id and a state, both Strings.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <订单删除请求的参数对象>
 * 
 */
public class C2sOrderDel extends C2sBase {
    
    private String fldOrderid;
    
    /**
     * A free String; no set of allowed state values is enforced here.
     */
    private String state;

    public String getFldOrderid() {
        return fldOrderid;
    }

    public void setFldOrderid(String fldOrderid) {
        this.fldOrderid = fldOrderid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
    

}
