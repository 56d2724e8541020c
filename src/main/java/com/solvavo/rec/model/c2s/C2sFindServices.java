/*
 * Search parameters with a begin time, city, place type, id and name, amount and minutes, plus
 * fldOrderidReq. All eight values are Strings set and read through plain accessors with no parsing
 * or checks. toString joins them into one line for logging, and the same seven search fields also
 * appear in C2sFindDemandsInfo and C2sCreateServiceInfo.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述> 发起查找的对象
 * 
 */
public class C2sFindServices extends C2sBase {
    /**
     * Same value as in C2sBase, declared again because each class's serialVersionUID is looked up
     * on that class alone.
     */
    private static final long serialVersionUID = 1L;

    private String fldBegintime;
    private String fldCityid;
    private String fldPlacetype;
    private String fldPlaceid;
    private String fldPlacename;
    private String fldAmount;
    private String fldMinutes;
    /**
     * The field that sets this class apart from C2sFindDemandsInfo, which carries fldOrderidSvr in
     * its place.
     */
    private String fldOrderidReq;

    public String getFldBegintime() {
        return fldBegintime;
    }

    public void setFldBegintime(String fldBegintime) {
        this.fldBegintime = fldBegintime;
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

    public String getFldMinutes() {
        return fldMinutes;
    }

    public void setFldMinutes(String fldMinutes) {
        this.fldMinutes = fldMinutes;
    }

    public String getFldOrderidReq() {
        return fldOrderidReq;
    }

    public void setFldOrderidReq(String fldOrderidReq) {
        this.fldOrderidReq = fldOrderidReq;
    }

    /**
     * Fields print in declaration order, so with fldCityid = "3" and fldOrderidReq = "A1" set, the
     * text holds "fldCityid=3" and ends with "fldOrderidReq=A1]", while other fields show null.
     */
    @Override
    public String toString() {
        return "C2sFindServices [fldBegintime=" + fldBegintime + ", fldCityid=" + fldCityid + ", fldPlacetype="
                + fldPlacetype + ", fldPlaceid=" + fldPlaceid + ", fldPlacename=" + fldPlacename + ", fldAmount="
                + fldAmount + ", fldMinutes=" + fldMinutes + ", fldOrderidReq=" + fldOrderidReq + "]";
    }

}
