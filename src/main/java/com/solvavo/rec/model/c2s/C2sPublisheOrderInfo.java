/*
 * Request body for publishing an order: start time, city, place type, place id and name, amount
 * and duration. All are held as strings and set one at a time before the object is sent. It has
 * setters only, and nothing in the class reads the fields back.
 */
package com.solvavo.rec.model.c2s;

public class C2sPublisheOrderInfo extends C2sBase {
    private String fldBegintime;
    private String fldCityid;
    private String fldPlacetype;
    private String fldPlaceid;
    private String fldPlacename;
    private String fldAmount;
    private String fldMinutes;

    public void setFldBegintime(String fldBegintime) {
        this.fldBegintime = fldBegintime;
    }

    public void setFldCityid(String fldCityid) {
        this.fldCityid = fldCityid;
    }

    public void setFldPlacetype(String fldPlacetype) {
        this.fldPlacetype = fldPlacetype;
    }

    public void setFldPlaceid(String fldPlaceid) {
        this.fldPlaceid = fldPlaceid;
    }

    public void setFldPlacename(String fldPlacename) {
        this.fldPlacename = fldPlacename;
    }

    public void setFldAmount(String fldAmount) {
        this.fldAmount = fldAmount;
    }

    public void setFldMinutes(String fldMinutes) {
        this.fldMinutes = fldMinutes;
    }
}
