/*
 * Shop record from the server with id, name, address, phone, photo and two introduction texts.
 * HotShopListAdapter shows only mallName. It has getters only.
 */
package com.solvavo.rec.model.s2c;

import cn.dm.networktool.bean.s2c.S2cParamInf;

public class S2cHotShops extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private long id;
    private String mallName;
    private String address;
    private String phone;
    private String photo;
    private String introduction1;
    private String introduction2;

    public long getId() {
        return id;
    }

    public String getMallName() {
        return mallName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIntroduction1() {
        return introduction1;
    }

    public String getIntroduction2() {
        return introduction2;
    }
}
