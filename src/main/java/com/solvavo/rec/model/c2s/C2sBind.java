/*
 * Request parameters holding a single mall id, which stays null until setMallId is called.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述> 绑定充值接口
 * 
 *
 */
public class C2sBind extends C2sBase {
    private Long  mallId;

    public Long getMallId() {
        return mallId;
    }

    public void setMallId(Long mallId) {
        this.mallId = mallId;
    }
    
    
}
