/*
 * Caches districts in the district table, keyed by fldId, with the city id copied into its own
 * column so districts can be counted and listed per city. checkIsNull returns the number of stored
 * rows for the city, which is zero when there are none.
 */
package com.solvavo.rec.helper;

import android.content.ContentValues;
import android.content.Context;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;

import com.solvavo.rec.model.s2c.S2cSiteDistrictInfo;

import java.util.ArrayList;
import java.util.List;

public class DistrictSqliteAdapter {
	private final SiteDBHelper dbHelper;

	private DistrictSqliteAdapter(Context context) {
		dbHelper = SiteDBHelper.getInstants(context);
	}

	public static DistrictSqliteAdapter getInstants(Context ctx) {
		return new DistrictSqliteAdapter(ctx);
	}

	public void saveDistricts(S2cCommonList list) {
		if (list == null) {
			return;
		}
		List<ContentValues> rows = new ArrayList<ContentValues>();
		for (S2cParamInf inf : list.getParamInfList()) {
			S2cSiteDistrictInfo info = (S2cSiteDistrictInfo) inf;
			ContentValues cv = dbHelper.values(info.getFldId(), info);
			// Stored as a separate column because SQL cannot filter inside the JSON text.
			// checkIsNull and find4ProvinceId select on it.
			cv.put("fldCityid", info.getFldCityid());
			rows.add(cv);
		}
		dbHelper.replace("district", rows);
	}

	/** 城市的行政区条数 */
	public int checkIsNull(String cityId) {
		// The string id is bound against an INTEGER column, and SQLite converts it for the
		// comparison, so "1" matches a stored 1.
		return dbHelper.count("district", "fldCityid = ?", cityId);
	}

	/** 城市的行政区 */
	public List<S2cSiteDistrictInfo> find4ProvinceId(String cityId) {
		// Filters on the city id column and returns the rows ordered by fldId.
		return dbHelper.find(S2cSiteDistrictInfo.class, "district", "fldCityid = ?", cityId);
	}
}
