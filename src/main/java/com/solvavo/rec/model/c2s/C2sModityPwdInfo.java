/*
 * Request parameters carrying fldPwdOld and fldPwdNew; neither value is compared or transformed
 * here.
 */
package com.solvavo.rec.model.c2s;

public class C2sModityPwdInfo extends C2sBase {
    private String fldPwdOld;
    private String fldPwdNew;

    public String getFldPwdOld() {
        return fldPwdOld;
    }

    public void setFldPwdOld(String fldPwdOld) {
        this.fldPwdOld = fldPwdOld;
    }

    public String getFldPwdNew() {
        return fldPwdNew;
    }

    public void setFldPwdNew(String fldPwdNew) {
        this.fldPwdNew = fldPwdNew;
    }

}
