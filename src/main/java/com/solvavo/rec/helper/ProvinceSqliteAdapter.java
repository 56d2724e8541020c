package com.solvavo.rec.helper;

import android.content.ContentValues;
import android.content.Context;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;

import com.solvavo.rec.model.s2c.S2cSiteProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public class ProvinceSqliteAdapter {
	private static ProvinceSqliteAdapter instance;
	private final Context context;
	private final SiteDBHelper dbHelper;

	private ProvinceSqliteAdapter(Context context) {
		this.context = context;
		dbHelper = SiteDBHelper.getInstants(context);
	}

	public static synchronized ProvinceSqliteAdapter getInstants(Context ctx) {
		if (instance == null || instance.context != ctx.getApplicationContext()) {
			instance = new ProvinceSqliteAdapter(ctx.getApplicationContext());
		}
		return instance;
	}

	public void saveProvinces(S2cCommonList list) {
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
