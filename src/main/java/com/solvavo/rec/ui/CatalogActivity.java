/*
 * Shows the merchant catalog fetched from the getCatalog endpoint and returns the tapped entry to
 * the caller. onCreate builds the list over the datas list and then calls loadData. flowHandler is
 * created on the main thread, so the answer is handled there: it replaces the contents of datas
 * with the returned entries and tells the adapter to redraw. A tap puts the chosen
 * S2cSiteCatalogInfo under the key "S2cSiteCatalogInfo" and finishes with result code 200.
 */
package com.solvavo.rec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.adapter.NameListAdapter;
import com.solvavo.rec.model.s2c.S2cSiteCatalogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家分类
 */
public class CatalogActivity extends BaseActivity {
	private static final int GET_CATALOG_REQUEST = 10006;

	private ListView lv_catalog;
	private NameListAdapter<S2cSiteCatalogInfo> adapter;
	/**
	 * The adapter holds this same list object, so it must be changed in place (clear and add) and
	 * followed by notifyDataSetChanged, never replaced by a new list.
	 */
	private List<S2cSiteCatalogInfo> datas = new ArrayList<S2cSiteCatalogInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sel_province);
		initPane();

		loadData();
	}

	@Override
	protected void initPane() {
		super.initPane();
		tv_title_text.setText("商家分类");

		lv_catalog = (ListView) findViewById(R.id.lv_sel_province);
		adapter = new NameListAdapter<S2cSiteCatalogInfo>(this, datas) {
			@Override
			protected String getName(S2cSiteCatalogInfo item) {
				return item.getFldCatalogname();
			}
		};
		lv_catalog.setAdapter(adapter);
		lv_catalog.setOnItemClickListener(catalogClickListener);
	}

	AdapterView.OnItemClickListener catalogClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("S2cSiteCatalogInfo", datas.get(position));
			intent.putExtras(bundle);
			// Callers read the pick under result code 200, not RESULT_OK (-1).
			setResult(200, intent);
			finish();
		}
	};

	private void loadData() {
		Req req = new Req("http://api.example/restful/getCatalog", "1", 1);
		Resp resp = new Resp(GET_CATALOG_REQUEST, "", "com.solvavo.rec.model.s2c.S2cSiteCatalogInfo", flowHandler);
		doBusiness(req, resp);
	}

	Handler flowHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isSuccess(msg)) {
				S2cCommonList commonList = (S2cCommonList) msg.getData().getSerializable("data");
				// Clearing first means a repeated answer replaces the rows instead of appending to
				// them; a null list leaves the screen empty.
				datas.clear();
				if (commonList != null) {
					for (S2cParamInf tmp : commonList.getParamInfList()) {
						datas.add((S2cSiteCatalogInfo) tmp);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		SolvavoApplication.getInstance().setCurrentActivity(this);
	}
}
