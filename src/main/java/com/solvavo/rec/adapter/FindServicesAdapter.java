/*
 * Lists service offers returned by the server. Each row shows a summary text and a button that
 * opens FlowerGrilHireActivity for that offer. The constructor takes the rows from the common list
 * and decides which order id goes with every button. getView builds the row text through getName
 * and starts the activity for a result with request code 20001, so the hosting context must be an
 * Activity.
 */
package com.solvavo.rec.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;

import com.solvavo.rec.R;
import com.solvavo.rec.model.s2c.S2cCustomerOrders;
import com.solvavo.rec.model.s2c.S2cFindServices;
import com.solvavo.rec.tools.TimeUtil;
import com.solvavo.rec.ui.FlowerGrilHireActivity;

/** 可选的服务（替身）列表，按钮打开 FlowerGrilHireActivity */
public class FindServicesAdapter extends NameListAdapter<S2cParamInf> {
	/**
	 * Sets the button caption: 1 shows "抢单" and any other value shows "选TA".
	 */
	private int type;
	/** 自己的订单号 */
	private String ownOrderId;

	/**
	 * An explicit orderId wins, and otherwise the id comes from customerOrders. If both are null,
	 * ownOrderId stays null and the extra is sent as null.
	 */
	public FindServicesAdapter(Context ctx, S2cCommonList list, String orderId,
			int type, S2cCustomerOrders customerOrders) {
		// getName and getView cast every element to S2cFindServices, so the list must hold only
		// that type or a ClassCastException follows.
		super(ctx, list.getParamInfList());
		this.type = type;
		if (orderId != null) {
			ownOrderId = orderId;
		} else if (customerOrders != null) {
			ownOrderId = String.valueOf(customerOrders.getFldOrderid());
		}
	}

	@Override
	protected String getName(S2cParamInf item) {
		S2cFindServices info = (S2cFindServices) item;
		// Builds two lines: nickname and place, then start time, duration and amount. For example,
		// 90 minutes and amount 200 end the text as "90分钟  200元".
		return info.getFldNickname() + "  " + info.getFldPlacename() + "\n"
				+ TimeUtil.getMonthDayHourMini(info.getFldBegintime()) + "  "
				+ TimeUtil.getMiniShow(info.getFldMinutes()) + "  "
				+ info.getFldAmount() + "元";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_findservices, parent, false);
		}
		// Final so the click listener captures this row's item. A recycled row gets a new listener
		// on each bind, and the new one replaces the old.
		final S2cFindServices info = (S2cFindServices) getItem(position);
		TextView tv_info = (TextView) convertView.findViewById(R.id.findservices_tv_info);
		tv_info.setText(getName(info));
		Button bt_select = (Button) convertView.findViewById(R.id.findservices_bt_select);
		bt_select.setText(type == 1 ? "抢单" : "选TA");
		bt_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reply reaches the hosting Activity's onActivityResult with code 20001. The
				// cast below fails if mContext is not an Activity.
				Intent intent = new Intent(mContext, FlowerGrilHireActivity.class);
				intent.putExtra("S2cFindServices", info);
				intent.putExtra("fldOrderid", ownOrderId);
				((Activity) mContext).startActivityForResult(intent, 20001);
			}
		});
		return convertView;
	}
}
