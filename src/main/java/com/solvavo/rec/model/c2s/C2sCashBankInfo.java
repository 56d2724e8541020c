/*
 * Request parameters describing a bank card: card number, bank, branch, real name and a province,
 * city and district location. Getters and setters store and return each value unchanged, with no
 * check that the three location ids belong together.
 */
package com.solvavo.rec.model.c2s;

public class C2sCashBankInfo extends C2sBase {
    /**
     * Held as a String, so leading zeros and digit runs longer than a long can hold survive.
     */
    private String fldCashCardNo;
    /**
     * This and the province, city and district ids are boxed Longs, so an unset id reads as null
     * rather than 0.
     */
    private Long fldBankID;
    private String fldBankBranch;
    private Long fldProvinceID;
    private Long fldCityID;
    private Long fldDistrictID;
    private String fldRealName;

    public String getFldCashCardNo() {
        return fldCashCardNo;
    }

    public void setFldCashCardNo(String fldCashCardNo) {
        this.fldCashCardNo = fldCashCardNo;
    }

    public Long getFldBankID() {
        return fldBankID;
    }

    public void setFldBankID(Long fldBankID) {
        this.fldBankID = fldBankID;
    }

    public String getFldBankBranch() {
        return fldBankBranch;
    }

    public void setFldBankBranch(String fldBankBranch) {
        this.fldBankBranch = fldBankBranch;
    }

    public Long getFldProvinceID() {
        return fldProvinceID;
    }

    public void setFldProvinceID(Long fldProvinceID) {
        this.fldProvinceID = fldProvinceID;
    }

    public Long getFldCityID() {
        return fldCityID;
    }

    public void setFldCityID(Long fldCityID) {
        this.fldCityID = fldCityID;
    }

    public Long getFldDistrictID() {
        return fldDistrictID;
    }

    public void setFldDistrictID(Long fldDistrictID) {
        this.fldDistrictID = fldDistrictID;
    }

    public String getFldRealName() {
        return fldRealName;
    }

    public void setFldRealName(String fldRealName) {
        this.fldRealName = fldRealName;
    }
}
