/*
 * Request parameters for creating a service: city, begin time, place type, id and name, amount and
 * minutes. Every value is a String set and read unchanged, and toString prints them all for
 * logging or debugging.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述>创建服务信息
 * 
 *
 */
public class C2sCreateServiceInfo extends C2sBase {

    /**
     * Redeclares 1L even though C2sBase has it, because a serialVersionUID is read per class and
     * is not inherited, so this pins the id for this class itself.
     */
    private static final long serialVersionUID = 1L;

    private String fldCityid;
    private String fldBegintime;
    private String fldPlacetype;
    private String fldPlaceid;
    private String fldPlacename;
    /**
     * Amount and minutes are Strings, so their number format and any range check are left to the
     * reader of this object.
     */
    private String fldAmount;
    private String fldMinutes;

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
     * Prints all seven fields in declaration order, and a null field prints as the text null, so
     * with only fldCityid = "3" set the output starts with "C2sCreateServiceInfo [fldCityid=3,
     * fldBegintime=null".
     */
    @Override
    public String toString() {
        return "C2sCreateServiceInfo [fldCityid=" + fldCityid + ", fldBegintime=" + fldBegintime + ", fldPlacetype="
                + fldPlacetype + ", fldPlaceid=" + fldPlaceid + ", fldPlacename=" + fldPlacename + ", fldAmount="
                + fldAmount + ", fldMinutes=" + fldMinutes + "]";
    }

}
