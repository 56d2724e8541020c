/*
 * Shared parent of every request parameter class in this package, adding nothing to C2sParamInf.
 */
package com.solvavo.rec.model.c2s;

import cn.dm.networktool.bean.c2s.C2sParamInf;

public class C2sBase extends C2sParamInf {
    private static final long serialVersionUID = 1L;
}
