/*
 * Base for the app's screens. It wires the shared title bar, whose back area finishes the
 * activity, and runs network requests through Business while a progress dialog is shown.
 * Subclasses call initPane after setContentView, start requests with doBusiness, and pass each
 * reply Message to isSuccess. isSuccess hides the dialog and reports failures as toasts.
 */
package com.solvavo.rec.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dm.networktool.business.Business;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.R;
import com.solvavo.rec.model.s2c.S2cErrorInfo;

public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Set to this activity in onCreate, for code that needs a Context.
	 */
	protected Context mContext;
	protected ProgressDialog loadingDialog2;
	protected ImageView iv_back, iv_more;
	protected TextView tv_title_text;
	protected LinearLayout ll_back, ll_more;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/** 标题栏 */
	protected void initPane() {
		// These views come from the included title bar. A layout without it leaves ll_back null,
		// and the setOnClickListener call below throws.
		ll_back = (LinearLayout) findViewById(R.id.include_titlebar_ll_back);
		ll_more = (LinearLayout) findViewById(R.id.include_titlebar_ll_more);
		iv_back = (ImageView) findViewById(R.id.include_titlebar_iv_back);
		iv_more = (ImageView) findViewById(R.id.include_titlebar_iv_more);
		tv_title_text = (TextView) findViewById(R.id.include_titlebar_tv_text);
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 网络请求 数据处理 */
	public void doBusiness(Req req, Resp resp) {
		creatDialog();
		new Business(this).doBusiness(req, resp, this);
	}

	/** 实例化Dialog，用于网络加载显示提示时使用 */
	protected void creatDialog() {
		// Only the first call creates a dialog. Later calls dismiss and reshow the same one, so
		// each activity has at most one.
		if (loadingDialog2 == null) {
			loadingDialog2 = new ProgressDialog(this);
			loadingDialog2.show();
		} else {
			loadingDialog2.dismiss();
			loadingDialog2.show();
		}
	}

	/** 隐藏Dialog */
	public void dismissLoadingDialog2() {
		if (loadingDialog2 != null) {
			loadingDialog2.dismiss();
			// Clearing the field makes the next creatDialog build a fresh dialog.
			loadingDialog2 = null;
		}
	}

	/** 应答处理：成功（what 1, state 1）返回 true，否则提示服务器的信息或请求异常 */
	protected boolean isSuccess(Message msg) {
		dismissLoadingDialog2();
		Bundle b = msg.getData();
		// Any other reply fails. what 2 gets a fixed toast. Otherwise a data extra, if present, is
		// read as S2cErrorInfo and its message shown. With no data, nothing is shown.
		if (msg.what == 1 && 1 == b.getInt("state")) {
			return true;
		}
		if (msg.what == 2) {
			showToast("提交异常！！");
		} else if (b.getSerializable("data") != null) {
			showToast(((S2cErrorInfo) b.getSerializable("data")).getMessage());
		}
		return false;
	}

	/** 提Toast */
	protected void showToast(String str) {
		// Shows a short toast on this activity.
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
}
