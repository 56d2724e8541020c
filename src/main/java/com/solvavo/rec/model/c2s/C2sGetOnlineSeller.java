/*
 * Request parameters holding a mall id and a city id as Longs, built either empty or through the
 * two-argument constructor.
 */
package com.solvavo.rec.model.c2s;

public class C2sGetOnlineSeller extends C2sBase {
    private Long mallId;

    private Long fldCityid;

    /**
     * Leaves both ids null so that the setters can fill them in later.
     */
    public C2sGetOnlineSeller(){
        
    }
    
    /**
     * Takes the city id first and the mall id second, the reverse of the field order, so swapping
     * the arguments silently swaps the ids.
     */
    public C2sGetOnlineSeller(Long cityid, Long  mallId) {
        this.mallId = mallId;
        this.fldCityid = cityid;
    }

    public Long getMallId() {
        return mallId;
    }

    public void setMallId(Long mallId) {
        this.mallId = mallId;
    }

    public Long getFldCityid() {
        return fldCityid;
    }

    public void setFldCityid(Long fldCityid) {
        this.fldCityid = fldCityid;
    }

}
