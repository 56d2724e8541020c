/*
 * Lets a courier publish a service at one place. The place name and id arrive as startActivity
 * extras, and the start time, duration and reward can be changed through two picker screens.
 * onActivityResult copies each picker's answer into the fields and their labels. creatService
 * reads those same fields when the button is tapped. flowHandler toasts and closes the screen once
 * the server reports success. Until a picker answers, the start is five minutes from now, the
 * reward 10 yuan and the duration 60 minutes.
 */
package com.solvavo.rec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.model.c2s.C2sCreateServiceInfo;
import com.solvavo.rec.tools.TimeUtil;
import com.solvavo.rec.views.CourierTimePickerDialog;
import com.solvavo.rec.views.RewardNumPickerDialog;

/**
 * 花镜勾发布服务
 */
public class CourierRepublishOrderActivity extends BaseActivity {
	private static final int CREATESERVICE = 1003;
	private static final int GOTIMECOURIERRESULT = 10021;
	private static final int REWARDNUMCOURIERRESULT = 10022;

	private TextView courier_tv_gotime;
	private TextView courier_tv_rewarkNum;
	private TextView courier_tv_howtime;

	private String m_strTimeBegin;
	/**
	 * Defaults shown and sent if the user never opens a picker; the reward picker offers 0 to 200,
	 * which fits in a short.
	 */
	private short fldAmount = 10;
	private short fldMinutes = 60;
	private String fldPlacename;
	private String fldPlaceid;

	public static void startActivity(Context context, String fldPlacename, String mallId) {
		Intent intent = new Intent(context, CourierRepublishOrderActivity.class);
		intent.putExtra("fldPlacename", fldPlacename);
		intent.putExtra("mallId", mallId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customerrepublishorder);
		fldPlacename = getIntent().getStringExtra("fldPlacename");
		fldPlaceid = getIntent().getStringExtra("mallId");
		// 300000 ms is five minutes ahead of now; the appended ":00" supplies the seconds field.
		m_strTimeBegin = TimeUtil.getFullDateHourMini(System.currentTimeMillis() + 300000) + ":00";
		initPane();
	}

	@Override
	protected void initPane() {
		super.initPane();
		tv_title_text.setText("发布服务");
		findViewById(R.id.customer_ll_gotime).setOnClickListener(courierClick);
		findViewById(R.id.customer_ll_rewardNum).setOnClickListener(courierClick);
		findViewById(R.id.custompuborder_gostroll).setVisibility(View.GONE);
		courier_tv_gotime = (TextView) findViewById(R.id.customer_tv_gotime);
		courier_tv_rewarkNum = (TextView) findViewById(R.id.customer_tv_rewarkNum);
		courier_tv_howtime = (TextView) findViewById(R.id.customer_tv_howtime);
		((TextView) findViewById(R.id.customer_tv_gosite)).setText(fldPlacename);
		Button bt_courier = (Button) findViewById(R.id.bt_customer);
		bt_courier.setText("发布服务");
		bt_courier.setOnClickListener(courierClick);

		courier_tv_gotime.setText("开始时间：" + TimeUtil.getMonthDayHourMini(m_strTimeBegin));
		courier_tv_rewarkNum.setText("提供奖励/交通费/门票等 " + fldAmount + "元");
		courier_tv_howtime.setText("预计逛 " + TimeUtil.getMiniShow(fldMinutes));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled picker returns no intent, so the fields keep their previous values; the
		// result code itself is not checked.
		if (intent != null) {
			switch (requestCode) {
			case GOTIMECOURIERRESULT:
				m_strTimeBegin = intent.getStringExtra("fldBegintime");
				String endTime = intent.getStringExtra("fldEndtime");
				// 开始、结束均为整点 "yyyy-MM-dd HH:00:00"
				fldMinutes = (short) ((Integer.parseInt(endTime.substring(11, 13)) - Integer.parseInt(m_strTimeBegin.substring(11, 13))) * 60);
				courier_tv_gotime.setText("开始时间：" + TimeUtil.getMonthDayHourMini(m_strTimeBegin));
				courier_tv_howtime.setText("预计逛 " + TimeUtil.getMiniShow(fldMinutes));
				break;
			case REWARDNUMCOURIERRESULT:
				// Falls back to 10 yuan if the picker sent no fldAmount.
				fldAmount = (short) intent.getIntExtra("fldAmount", 10);
				courier_tv_rewarkNum.setText("提供奖励/交通费/门票等 " + fldAmount + "元");
				break;
			}
		}
	}

	private void creatService() {
		C2sCreateServiceInfo serviceInfo = new C2sCreateServiceInfo();
		// The city comes from the application's current city, not from anything chosen on this
		// screen.
		serviceInfo.setFldCityid(SolvavoApplication.getInstance().getCurCity());
		serviceInfo.setFldBegintime(m_strTimeBegin);
		serviceInfo.setFldPlacetype("-1");
		serviceInfo.setFldPlaceid(fldPlaceid);
		serviceInfo.setFldPlacename(fldPlacename);
		serviceInfo.setFldAmount(String.valueOf(fldAmount));
		serviceInfo.setFldMinutes(String.valueOf(fldMinutes));
		Req req = new Req("http://api.example/restful/createService", "2", serviceInfo, 1);
		// flowHandler only checks isSuccess and reads nothing from the answer.
		Resp resp = new Resp(CREATESERVICE, "", "", flowHandler);
		doBusiness(req, resp);
	}

	View.OnClickListener courierClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.customer_ll_gotime) {
				startActivityForResult(new Intent(mContext, CourierTimePickerDialog.class), GOTIMECOURIERRESULT);
			} else if (v.getId() == R.id.customer_ll_rewardNum) {
				startActivityForResult(new Intent(mContext, RewardNumPickerDialog.class), REWARDNUMCOURIERRESULT);
			} else if (v.getId() == R.id.bt_customer) {
				creatService();
			}
		}
	};

	Handler flowHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// This handler does nothing on failure, so the screen stays open with its values for
			// another try.
			if (isSuccess(msg)) {
				showToast("服务发布成功!!!");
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
