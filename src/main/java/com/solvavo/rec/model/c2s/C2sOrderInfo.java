/*
 * Order parameters with two order ids, a begin time, minutes, city, place type, id and name, and
 * an amount. Each field is a String stored and returned unchanged. No toString is defined, so
 * printing it gives Object's default class-and-hash text.
 */
package com.solvavo.rec.model.c2s;

public class C2sOrderInfo extends C2sBase {

    /**
     * Two separate order id fields, and nothing here relates or validates one against the other.
     */
    private String fldOrderid1;
    private String fldOrderid2;
    /**
     * Begin time and minutes stay Strings, so their time and number formats are fixed only by the
     * code that reads them.
     */
    private String fldBegintime;
    private String fldMinutes;
    private String fldCityid;
    private String fldPlacetype;
    private String fldPlaceid;
    private String fldPlacename;
    /**
     * Amount is a String, so precision and currency handling are left to the reader.
     */
    private String fldAmount;

    public String getFldOrderid1() {
        return fldOrderid1;
    }

    public void setFldOrderid1(String fldOrderid1) {
        this.fldOrderid1 = fldOrderid1;
    }

    public String getFldOrderid2() {
        return fldOrderid2;
    }

    public void setFldOrderid2(String fldOrderid2) {
        this.fldOrderid2 = fldOrderid2;
    }

    public String getFldBegintime() {
        return fldBegintime;
    }

    public void setFldBegintime(String fldBegintime) {
        this.fldBegintime = fldBegintime;
    }

    public String getFldMinutes() {
        return fldMinutes;
    }

    public void setFldMinutes(String fldMinutes) {
        this.fldMinutes = fldMinutes;
    }

    public String getFldCityid() {
        return fldCityid;
    }

    public void setFldCityid(String fldCityid) {
        this.fldCityid = fldCityid;
    }

    public String getFldPlacetype() {
        return fldPlacetype;
    }

    public void setFldPlacetype(String fldPlacetype) {
        this.fldPlacetype = fldPlacetype;
    }

    public String getFldPlaceid() {
        return fldPlaceid;
    }

    public void setFldPlaceid(String fldPlaceid) {
        this.fldPlaceid = fldPlaceid;
    }

    public String getFldPlacename() {
        return fldPlacename;
    }

    public void setFldPlacename(String fldPlacename) {
        this.fldPlacename = fldPlacename;
    }

    public String getFldAmount() {
        return fldAmount;
    }

    public void setFldAmount(String fldAmount) {
        this.fldAmount = fldAmount;
    }

}
