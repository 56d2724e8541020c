/*
 * Stand-in for the app's network library (cn.dm.networktool), which no registry serves:
 * the Serializable base of every response bean.
 */
package cn.dm.networktool.bean.s2c;

import java.io.Serializable;

public class S2cParamInf implements Serializable {
    private static final long serialVersionUID = 1L;
}
