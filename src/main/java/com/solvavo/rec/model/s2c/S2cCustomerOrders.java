/*
 * Read-only bean for a customer's order from the server: order id, start time, city, place type,
 * place id and name, amount and minutes. FindServicesAdapter turns its order id into a string when
 * no explicit order id is given.
 */
package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

public class S2cCustomerOrders extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private long fldOrderid;
    private String fldBegintime;
    private String fldCityid;
    private int fldPlacetype;
    private String fldPlaceid;
    private String fldPlacename;
    private int fldAmount;
    private int fldMinutes;

    public long getFldOrderid() {
        return fldOrderid;
    }

    public String getFldBegintime() {
        return fldBegintime;
    }

    public String getFldCityid() {
        return fldCityid;
    }

    public int getFldPlacetype() {
        return fldPlacetype;
    }

    public String getFldPlaceid() {
        return fldPlaceid;
    }

    public String getFldPlacename() {
        return fldPlacename;
    }

    public int getFldAmount() {
        return fldAmount;
    }

    public int getFldMinutes() {
        return fldMinutes;
    }
}
