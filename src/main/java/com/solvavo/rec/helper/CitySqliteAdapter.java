package com.solvavo.rec.helper;

import android.content.ContentValues;
import android.content.Context;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;

import com.solvavo.rec.model.s2c.S2cSiteCityInfo;

import java.util.ArrayList;
import java.util.List;

public class CitySqliteAdapter {
	private static CitySqliteAdapter instance;
	private final Context context;
	private final SiteDBHelper dbHelper;

	private CitySqliteAdapter(Context context) {
		this.context = context;
		dbHelper = SiteDBHelper.getInstants(context);
	}

	public static synchronized CitySqliteAdapter getInstants(Context ctx) {
		if (instance == null || instance.context != ctx.getApplicationContext()) {
			instance = new CitySqliteAdapter(ctx.getApplicationContext());
		}
		return instance;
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
		return dbHelper.find(S2cSiteCityInfo.class, "city", null);
	}
}
