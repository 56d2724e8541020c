/*
 * Request parameters with a city, hot flag, mall name, region type and id, catalog id and page
 * number. Unlike the other classes here, every field starts with a non-null default, so an object
 * built with the no-arg constructor still holds concrete values. The three-argument constructor
 * sets only city, hot flag and page, and the seven-argument constructor sets every field.
 */
package com.solvavo.rec.model.c2s;

public class C2sHotShop extends C2sBase {
    /**
     * Numeric fields start at -1 and string fields at "", so their getters return those values
     * rather than null until something overwrites them.
     */
    private Long cityId = -1L;
    private Integer hot = -1;// 是否是热点化
    private String mallName="";// 搜索商场名称
    private String regionType="";//区域类型
    private Long regionID = -1L;
    private Integer catalogID =-1 ;// 分类id
    /**
     * Starts at 1, so an object built with the no-arg constructor reads page 1.
     */
    private Integer pageNum = 1;
    
    
    public C2sHotShop(){}
    
    /**
     * Leaves mallName "", regionType "", regionID -1 and catalogID -1; for example new
     * C2sHotShop(5L, 1, 2) gives cityId 5, hot 1 and pageNum 2 with those defaults.
     */
    public C2sHotShop(Long city,int isHot,int pageNum){
        this.cityId=city;
        this.hot = isHot;
        this.pageNum = pageNum;
    }
    
    /**
     * Overwrites every default, and because regionID and catalogID are boxed, passing null
     * replaces the -1 default with null.
     */
    public C2sHotShop(Long city,int isHot,int pageNum,String mallName,String regionType,Long regionID,Integer catalogID){
        this.cityId=city;
        this.hot = isHot;
        this.pageNum = pageNum;
        this.mallName = mallName;
        this.regionType = regionType;
        this.regionID = regionID;
        this.catalogID = catalogID;
    }
    
    public Long getCityId() {
        return cityId;
    }
    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }
    public Integer getHot() {
        return hot;
    }
    public void setHot(Integer hot) {
        this.hot = hot;
    }
    public String getMallName() {
        return mallName;
    }
    public void setMallName(String mallName) {
        this.mallName = mallName;
    }
    public String getRegionType() {
        return regionType;
    }
    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }
    public Long getRegionID() {
        return regionID;
    }
    public void setRegionID(Long regionID) {
        this.regionID = regionID;
    }
    public Integer getCatalogID() {
        return catalogID;
    }
    public void setCatalogID(Integer catalogID) {
        this.catalogID = catalogID;
    }
    public Integer getPageNum() {
        return pageNum;
    }
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }
    
    
    
    

}
