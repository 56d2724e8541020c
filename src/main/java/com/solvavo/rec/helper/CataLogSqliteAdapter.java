/*
 * Stores catalog entries from a server list in the catalog table of the shared site database. Each
 * getInstants call builds a new adapter around the SiteDBHelper singleton. saveCommonList turns
 * every entry into an id-plus-JSON row and writes them all in one transaction, replacing rows that
 * have the same id.
 */
package com.solvavo.rec.helper;

import android.content.ContentValues;
import android.content.Context;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;

import com.solvavo.rec.model.s2c.S2cSiteCatalogInfo;

import java.util.ArrayList;
import java.util.List;

public class CataLogSqliteAdapter {
	private final SiteDBHelper dbHelper;

	private CataLogSqliteAdapter(Context context) {
		dbHelper = SiteDBHelper.getInstants(context);
	}

	public static CataLogSqliteAdapter getInstants(Context ctx) {
		return new CataLogSqliteAdapter(ctx);
	}

	public void saveCommonList(S2cCommonList list) {
		// A null list is ignored, and an empty one writes nothing.
		if (list == null) {
			return;
		}
		List<ContentValues> rows = new ArrayList<ContentValues>();
		for (S2cParamInf inf : list.getParamInfList()) {
			// The cast fails if the list holds any other type.
			S2cSiteCatalogInfo info = (S2cSiteCatalogInfo) inf;
			ContentValues cv = dbHelper.values(info.getFldId(), info);
			rows.add(cv);
		}
		dbHelper.replace("catalog", rows);
	}
}
