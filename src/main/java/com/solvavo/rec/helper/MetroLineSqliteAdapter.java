/*
 * Metro lines use the same pattern as the district cache. Each line is saved under its fldId with
 * its city id in a separate column, and lines can be counted or listed per city, decoded from
 * their stored JSON in fldId order.
 */
package com.solvavo.rec.helper;

import android.content.ContentValues;
import android.content.Context;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;

import com.solvavo.rec.model.s2c.S2cSiteMetroLineInfo;

import java.util.ArrayList;
import java.util.List;

public class MetroLineSqliteAdapter {
	private final SiteDBHelper dbHelper;

	private MetroLineSqliteAdapter(Context context) {
		dbHelper = SiteDBHelper.getInstants(context);
	}

	public static MetroLineSqliteAdapter getInstants(Context ctx) {
		return new MetroLineSqliteAdapter(ctx);
	}

	public void saveCommonList(S2cCommonList list) {
		if (list == null) {
			return;
		}
		List<ContentValues> rows = new ArrayList<ContentValues>();
		for (S2cParamInf inf : list.getParamInfList()) {
			S2cSiteMetroLineInfo info = (S2cSiteMetroLineInfo) inf;
			ContentValues cv = dbHelper.values(info.getFldId(), info);
			// A separate column so SQL can filter by city.
			cv.put("fldCityid", info.getFldCityid());
			rows.add(cv);
		}
		dbHelper.replace("metroline", rows);
	}

	/** 城市的地铁线条数 */
	public int checkIsNull(String cityId) {
		// Number of stored lines for the city, zero when none. The text id matches the integer
		// column, so "3" matches 3.
		return dbHelper.count("metroline", "fldCityid = ?", cityId);
	}

	/** 城市的地铁线 */
	public List<S2cSiteMetroLineInfo> find4ParentId(String cityId) {
		// Filters on the city id column only.
		return dbHelper.find(S2cSiteMetroLineInfo.class, "metroline", "fldCityid = ?", cityId);
	}
}
