package com.solvavo.rec.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.model.c2s.C2sOrderInfo;
import com.solvavo.rec.model.s2c.S2cFindServices;
import com.solvavo.rec.tools.TimeUtil;

/**
 * 雇用替身：确认所选服务
 */
public class FlowerGrilHireActivity extends BaseActivity {
	private static final int CREATEORDER = 1004;
	private S2cFindServices services;
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog2_style_nofindflowergril);
		// Precondition: the caller must supply S2cFindServices, since the labels below read it
		// immediately and hire reads it again.
		services = (S2cFindServices) getIntent().getSerializableExtra("S2cFindServices");
		orderId = getIntent().getStringExtra("fldOrderid");
		((TextView) findViewById(R.id.dialog2_tv_nofind1)).setText(services.getFldNickname() + "  " + services.getFldPlacename());
		((TextView) findViewById(R.id.dialog2_tv_nofind2)).setText(TimeUtil.getMonthDayHourMini(services.getFldBegintime())
				+ "  " + services.getFldMinutes() + "分钟  " + services.getFldAmount() + "元");
		findViewById(R.id.nofinddialog_bt_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hire();
			}
		});
		findViewById(R.id.nofinddialog_bt_reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void hire() {
		C2sOrderInfo orderInfo = new C2sOrderInfo();
		// Order 1 is the caller's own order and order 2 the service's; the service's numeric order
		// id is sent as text.
		orderInfo.setFldOrderid1(orderId);
		orderInfo.setFldOrderid2(String.valueOf(services.getFldOrderid()));
		Req req = new Req("http://api.example/restful/createOrder", "2", orderInfo, 1);
		Resp resp = new Resp(CREATEORDER, "", "", flowHandler);
		doBusiness(req, resp);
	}

	Handler flowHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isSuccess(msg)) {
				showToast("雇用成功!!!");
				setResult(20002);
				finish();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		SolvavoApplication.getInstance().setCurrentActivity(this);
	}
}
