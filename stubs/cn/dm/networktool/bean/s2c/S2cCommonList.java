/*
 * Stand-in for the app's network library (cn.dm.networktool), which no registry serves:
 * a response whose data is a JSON array, as a list of response beans.
 */
package cn.dm.networktool.bean.s2c;

import java.util.ArrayList;
import java.util.List;

public class S2cCommonList extends S2cParamInf {
    private static final long serialVersionUID = 1L;
    private ArrayList<S2cParamInf> paramInfList = new ArrayList<S2cParamInf>();

    public List<S2cParamInf> getParamInfList() {
        return paramInfList;
    }
}
