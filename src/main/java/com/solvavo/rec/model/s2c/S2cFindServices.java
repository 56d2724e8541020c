/*
 * Service offer bean. FindServicesAdapter builds each row from its nickname, place, start time,
 * minutes and amount, then passes the whole object to FlowerGrilHireActivity as an intent extra.
 */
package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

public class S2cFindServices extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private long fldOrderid;
    private String fldNickname;
    private String fldBegintime;
    private String fldPlacename;
    private int fldMinutes;
    private int fldAmount;

    public long getFldOrderid() {
        return fldOrderid;
    }

    public String getFldNickname() {
        return fldNickname;
    }

    public String getFldBegintime() {
        return fldBegintime;
    }

    public String getFldPlacename() {
        return fldPlacename;
    }

    public int getFldMinutes() {
        return fldMinutes;
    }

    public int getFldAmount() {
        return fldAmount;
    }
}
