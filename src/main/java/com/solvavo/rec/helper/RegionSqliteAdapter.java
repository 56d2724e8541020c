/*
 * Caches regions for the site selection lists. Each row keeps the city id, region type, parent id
 * and hot flag as columns beside the JSON. Queries always filter by city and type, then optionally
 * by the hot flag or by parent, and return the decoded regions in fldId order.
 */
package com.solvavo.rec.helper;

import android.content.ContentValues;
import android.content.Context;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;

import com.solvavo.rec.model.s2c.S2cSiteRegionInfo;

import java.util.ArrayList;
import java.util.List;

public class RegionSqliteAdapter {
	private final SiteDBHelper dbHelper;

	private RegionSqliteAdapter(Context context) {
		dbHelper = SiteDBHelper.getInstants(context);
	}

	public static RegionSqliteAdapter getInstants(Context ctx) {
		return new RegionSqliteAdapter(ctx);
	}

	public void saveCommonList(S2cCommonList list) {
		if (list == null) {
			return;
		}
		List<ContentValues> rows = new ArrayList<ContentValues>();
		for (S2cParamInf inf : list.getParamInfList()) {
			S2cSiteRegionInfo info = (S2cSiteRegionInfo) inf;
			ContentValues cv = dbHelper.values(info.getFldId(), info);
			cv.put("fldCityid", info.getFldCityid());
			// The column names differ from the bean fields: type, parent and hot hold
			// fldRegiontype, fldParentid and fldIshot.
			cv.put("type", info.getFldRegiontype());
			cv.put("parent", info.getFldParentid());
			cv.put("hot", info.getFldIshot());
			rows.add(cv);
		}
		dbHelper.replace("region", rows);
	}

	/** 城市某类区域的条数 */
	public int checkIsNull(String cityId, String type) {
		// Both strings are bound against INTEGER columns, and SQLite converts them for the
		// comparison.
		return dbHelper.count("region", "fldCityid = ? AND type = ?", cityId, type);
	}

	/** 城市某类区域中的热门 */
	public List<S2cSiteRegionInfo> findHotList(String cityId, String type) {
		// Only rows whose hot column equals 1 count. A value of 0 or 2 is left out.
		return dbHelper.find(S2cSiteRegionInfo.class, "region", "fldCityid = ? AND type = ? AND hot = 1",
				cityId, type);
	}

	/** 城市某类区域的全部 */
	public List<S2cSiteRegionInfo> findDXList(String cityId, String type) {
		// No hot filter here, so it returns every region of that city and type.
		return dbHelper.find(S2cSiteRegionInfo.class, "region", "fldCityid = ? AND type = ?", cityId, type);
	}

	/** 城市某类区域中某上级下的区域 */
	public List<S2cSiteRegionInfo> find4ParentId(String cityId, String type, String parentId) {
		// With city "1", type "2" and parent "10", it returns only the rows stored with all three
		// of those values.
		return dbHelper.find(S2cSiteRegionInfo.class, "region", "fldCityid = ? AND type = ? AND parent = ?",
				cityId, type, parentId);
	}
}
