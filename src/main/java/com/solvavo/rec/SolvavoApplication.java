/*
 * Process-wide application object. onCreate stores itself in a static field so getInstance can
 * reach it without a Context, and it sets up the shared ImageLoader with default settings. It also
 * holds the current activity and reads the chosen city from preferences.
 */
package com.solvavo.rec;

import android.app.Activity;
import android.app.Application;

import cn.dm.networktool.util.PreferenceHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class SolvavoApplication extends Application {
	private static SolvavoApplication instance;
	private Activity currentActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static SolvavoApplication getInstance() {
		return instance;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	/** 当前城市，未选择时为 1 */
	public String getCurCity() {
		// Read from preferences on every call.
		return PreferenceHelper.getInstance(this).getString("CITYID", "1");
	}
}
