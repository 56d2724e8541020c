/*
 * Request parameters giving an order id, a grade and judge text, all stored as Strings.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述> 买家给卖家评分和评价
 * 
 *
 */
public class C2sCustomerCommentInfo extends C2sBase {
    private String fldOrderid;
    /**
     * Held as a String, so no numeric range is enforced here, and a value such as "6" or "abc"
     * passes through unchanged.
     */
    private String fldGrade;
    private String fldJudge;

    public String getFldOrderid() {
        return fldOrderid;
    }

    public void setFldOrderid(String fldOrderid) {
        this.fldOrderid = fldOrderid;
    }

    public String getFldGrade() {
        return fldGrade;
    }

    public void setFldGrade(String fldGrade) {
        this.fldGrade = fldGrade;
    }

    public String getFldJudge() {
        return fldJudge;
    }

    public void setFldJudge(String fldJudge) {
        this.fldJudge = fldJudge;
    }
}
