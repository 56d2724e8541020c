/*
 * Saves server city lists in the city table and reads them back. Rows hold only the id and the
 * whole city as JSON, so findAll rebuilds each S2cSiteCityInfo from JSON, ordered by fldId.
 * LoadingGeographicInfo calls saveCitys after fetching the cities.
 */
package com.solvavo.rec.helper;

import android.content.ContentValues;
import android.content.Context;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;

import com.solvavo.rec.model.s2c.S2cSiteCityInfo;

import java.util.ArrayList;
import java.util.List;

public class CitySqliteAdapter {
	private final SiteDBHelper dbHelper;

	private CitySqliteAdapter(Context context) {
		dbHelper = SiteDBHelper.getInstants(context);
	}

	public static CitySqliteAdapter getInstants(Context ctx) {
		return new CitySqliteAdapter(ctx);
	}

	public void saveCitys(S2cCommonList list) {
		if (list == null) {
			return;
		}
		List<ContentValues> rows = new ArrayList<ContentValues>();
		for (S2cParamInf inf : list.getParamInfList()) {
			S2cSiteCityInfo info = (S2cSiteCityInfo) inf;
			ContentValues cv = dbHelper.values(info.getFldId(), info);
			rows.add(cv);
		}
		dbHelper.replace("city", rows);
	}

	/** 全部城市 */
	public List<S2cSiteCityInfo> findAll() {
		// A null selection returns every row.
		return dbHelper.find(S2cSiteCityInfo.class, "city", null);
	}
}
