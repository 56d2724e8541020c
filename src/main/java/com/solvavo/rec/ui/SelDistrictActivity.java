/*
 * Shows the districts of one city and returns the tapped district to the caller. On every resume,
 * loadData reads the city id from the launching intent and, if one is present, sends a request.
 * The reply reaches flowHandler, which refills the datas list shared with the adapter from
 * initPane and tells the adapter to redraw. A tap puts the chosen item into the result intent and
 * closes the screen.
 */
package com.solvavo.rec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.adapter.SelDistrictAdapter;
import com.solvavo.rec.model.c2s.C2sCityId;
import com.solvavo.rec.model.s2c.S2cErrorInfo;
import com.solvavo.rec.model.s2c.S2cSiteDistrictInfo;

import java.util.ArrayList;
import java.util.List;

public class SelDistrictActivity extends BaseActivity {

	private ListView lv_district;
	SelDistrictAdapter adapter;
	/**
	 * The adapter is given this same list in initPane, so flowHandler refills it in place instead
	 * of replacing it.
	 */
	List<S2cSiteDistrictInfo> datas = new ArrayList<S2cSiteDistrictInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sel_province);
		initPane();

	}

	@Override
	protected void initPane() {
		super.initPane();
		tv_title_text.setText("选择城区");

		lv_district = (ListView) findViewById(R.id.lv_sel_province);

		adapter = new SelDistrictAdapter(this, datas);
		lv_district.setAdapter(adapter);

		lv_district.setOnItemClickListener(selDistrictClickListener);
	}

	AdapterView.OnItemClickListener selDistrictClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			S2cSiteDistrictInfo info = adapter.getItem(position);

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("S2cSiteDistrictInfo", info);
			intent.putExtras(bundle);
			// The caller checks for result code 200 and reads the district back under the key
			// "S2cSiteDistrictInfo".
			setResult(200, intent);
			finish();
		}

	};

	private void loadData() {
		// 加载对应城市的地区信息
		Long lParentID = getIntent().getLongExtra("parentID", -1);
		if (lParentID > -1) {
			C2sCityId idInfo = new C2sCityId();
			idInfo.setFldCityID(lParentID);
			Req req = new Req("http://api.example/restful/getDistrict", "1", idInfo, 1);
			Resp resp = new Resp(GET_DISTRICT_REQUEST, "", "com.solvavo.rec.model.s2c.S2cSiteDistrictInfo", flowHandler);
			doBusiness(req, resp);
		}
	}

	/**
	 * This id only has to be unique among the requests that this activity's own flowHandler
	 * receives.
	 */
	private static final int GET_DISTRICT_REQUEST = 10001;
	Handler flowHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			int requestid = b.getInt("requestid");

			// A what of 1 means a reply arrived, and its state field tells success (1) from
			// failure. A what of 2 shows a fixed error toast.
			switch (msg.what) {
			case 1:
				dismissLoadingDialog2();
				if (1 == b.getInt("state")) {
					Log.d("LEO", b.toString());
					if (GET_DISTRICT_REQUEST == requestid) {
						S2cCommonList commonList = (S2cCommonList) b.getSerializable("data");
						// The list is cleared before refilling because onResume reloads on every
						// return to the screen. Without the clear, each resume would append
						// duplicates. A null list leaves the screen empty.
						datas.clear();
						if (commonList != null) {

							// 处理获取数据
							for (S2cParamInf tmp : commonList.getParamInfList()) {
								// This cast holds only if the items are of the class named in the
								// Resp.
								datas.add((S2cSiteDistrictInfo) tmp);
							}
						}
						adapter.notifyDataSetChanged();
					}
				} else {
					S2cErrorInfo errorInfo = (S2cErrorInfo) b.getSerializable("data");
					if (errorInfo != null) {
						Toast.makeText(mContext, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 2:
				Toast.makeText(mContext, "提交异常！！", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public static void startThis(Context ctx) {
		Intent intent = new Intent(ctx, SelDistrictActivity.class);
		ctx.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SolvavoApplication.getInstance().setCurrentActivity(this);
		// Data is fetched on every resume, not only on creation.
		loadData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
