/*
 * Fetches the city list without a progress dialog and stores it through CitySqliteAdapter. There
 * is one instance per application context, and it keeps a cityLoaded flag. While the flag is set,
 * loadCitys sends no new request, and a failed reply clears the flag. flowHandler receives the
 * reply and saves the cities on success.
 */
package com.solvavo.rec.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.business.Business;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.helper.CitySqliteAdapter;

/**
 * 加载城市信息并保存到本地
 */
public class LoadingGeographicInfo {
	private static final int CITYREQUEST = 10002;
	private static LoadingGeographicInfo instance;
	private final Context context;
	/**
	 * Set before the request goes out, so a second call while the first is pending returns at
	 * once.
	 */
	private boolean cityLoaded = false;

	private LoadingGeographicInfo(Context context) {
		this.context = context;
	}

	public static synchronized LoadingGeographicInfo getInstants(Context ctx) {
		// A new instance, with a cleared flag, is made only when the application context differs.
		if (instance == null || instance.context != ctx.getApplicationContext()) {
			instance = new LoadingGeographicInfo(ctx.getApplicationContext());
		}
		return instance;
	}

	/** 获取城市信息（只加载一次） */
	public void loadCitys() {
		if (cityLoaded) {
			return;
		}
		cityLoaded = true;
		Req req = new Req("http://api.example/restful/getCity", "1", 1);
		Resp resp = new Resp(CITYREQUEST, "", "com.solvavo.rec.model.s2c.S2cSiteCityInfo", flowHandler);
		new Business(context).doBusinessNoProgress(req, resp, context);
	}

	Handler flowHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			// Success means what 1 and state 1, the same test that BaseActivity.isSuccess uses.
			if (msg.what == 1 && 1 == b.getInt("state")) {
				// The data is cast to S2cCommonList. saveCitys ignores null.
				CitySqliteAdapter.getInstants(context).saveCitys((S2cCommonList) b.getSerializable("data"));
			} else {
				// 失败时下次再加载
				cityLoaded = false;
			}
		}
	};
}
