/*
 * Stand-in for the app's network library (cn.dm.networktool), which no registry serves:
 * one request. Method "1" is a GET with the param's fields as query parameters, "2" a POST
 * with the param as a JSON body.
 */
package cn.dm.networktool.business;

import cn.dm.networktool.bean.c2s.C2sParamInf;

public class Req {
    final String url;
    final String method;
    final C2sParamInf param;
    final int n;

    public Req(String url, String method, int n) {
        this(url, method, null, n);
    }

    public Req(String url, String method, C2sParamInf param, int n) {
        this.url = url;
        this.method = method;
        this.param = param;
        this.n = n;
    }
}
