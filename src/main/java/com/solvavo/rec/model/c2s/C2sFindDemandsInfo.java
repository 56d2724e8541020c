/*
 * Search parameters with the same seven fields as C2sFindServices: begin time, city, place type,
 * id and name, amount and minutes. It differs only in carrying fldOrderidSvr instead of
 * fldOrderidReq. Every value is a String stored unchanged, and toString dumps all eight fields for
 * logging.
 */
package com.solvavo.rec.model.c2s;

public class C2sFindDemandsInfo extends C2sBase {

    private String fldBegintime;
    private String fldCityid;
    private String fldPlacetype;
    private String fldPlaceid;
    private String fldPlacename;
    private String fldAmount;
    private String fldMinutes;
    /**
     * Declared last among the fields, though its accessors come first in the source.
     */
    private String fldOrderidSvr;

    public String getFldOrderidSvr() {
        return fldOrderidSvr;
    }

    public void setFldOrderidSvr(String fldOrderidSvr) {
        this.fldOrderidSvr = fldOrderidSvr;
    }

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

    /**
     * Lists the seven search fields first and fldOrderidSvr last, matching declaration order, and
     * unset fields appear as null, as in "fldOrderidSvr=null]".
     */
    @Override
    public String toString() {
        return "C2sFindDemandsInfo [fldBegintime=" + fldBegintime + ", fldCityid=" + fldCityid + ", fldPlacetype="
                + fldPlacetype + ", fldPlaceid=" + fldPlaceid + ", fldPlacename=" + fldPlacename + ", fldAmount="
                + fldAmount + ", fldMinutes=" + fldMinutes + ", fldOrderidSvr=" + fldOrderidSvr + "]";
    }
}
