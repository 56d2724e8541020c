/*
 * Stand-in for the app's network library (cn.dm.networktool), which no registry serves:
 * the Serializable base of every request bean.
 */
package cn.dm.networktool.bean.c2s;

import java.io.Serializable;

public class C2sParamInf implements Serializable {
    private static final long serialVersionUID = 1L;
}
