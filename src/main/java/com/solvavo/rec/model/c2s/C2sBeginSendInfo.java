/*
 * Request parameters naming an order, a user name and a state, each stored and returned unchanged.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述> 发起buyer 或者 seller 聊天需要从服务器拉取到的数据
 * 
 *
 */
public class C2sBeginSendInfo extends C2sBase {
    private String fldOrderid;
    private String fldIMUserName;
    /**
     * Boxed Short, so it is null until set, and unboxing it to a primitive short in that case
     * throws NullPointerException.
     */
    private Short fldState;

    public String getFldOrderid() {
        return fldOrderid;
    }

    public void setFldOrderid(String fldOrderid) {
        this.fldOrderid = fldOrderid;
    }

    public String getFldIMUserName() {
        return fldIMUserName;
    }

    public void setFldIMUserName(String fldIMUserName) {
        this.fldIMUserName = fldIMUserName;
    }

    public Short getFldState() {
        return fldState;
    }

    public void setFldState(Short fldState) {
        this.fldState = fldState;
    }
}
