/*
 * Writes a server list of provinces into the province table, one row per fldId holding the
 * province as JSON. A row whose fldId already exists is replaced and a new one is inserted. Older
 * rows missing from the list stay, and the whole batch runs in one transaction.
 */
package com.solvavo.rec.helper;

import android.content.ContentValues;
import android.content.Context;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;

import com.solvavo.rec.model.s2c.S2cSiteProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public class ProvinceSqliteAdapter {
	private final SiteDBHelper dbHelper;

	private ProvinceSqliteAdapter(Context context) {
		dbHelper = SiteDBHelper.getInstants(context);
	}

	public static ProvinceSqliteAdapter getInstants(Context ctx) {
		return new ProvinceSqliteAdapter(ctx);
	}

	public void saveProvinces(S2cCommonList list) {
		// Null input is ignored. Every element must be an S2cSiteProvinceInfo or the cast fails.
		if (list == null) {
			return;
		}
		List<ContentValues> rows = new ArrayList<ContentValues>();
		for (S2cParamInf inf : list.getParamInfList()) {
			S2cSiteProvinceInfo info = (S2cSiteProvinceInfo) inf;
			ContentValues cv = dbHelper.values(info.getFldId(), info);
			rows.add(cv);
		}
		dbHelper.replace("province", rows);
	}
}
