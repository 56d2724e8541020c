/*
 * Lists the cities stored in the local city database and, on a tap, returns the chosen city to the
 * caller with result code 200 under the key "S2cSiteCityInfo". It also saves the city's id and
 * name in preferences under CITYID and CITYNAME. The list is read once in initPane, synchronously,
 * with no network call.
 */
package com.solvavo.rec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.dm.networktool.util.PreferenceHelper;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.adapter.NameListAdapter;
import com.solvavo.rec.helper.CitySqliteAdapter;
import com.solvavo.rec.model.s2c.S2cSiteCityInfo;

import java.util.List;

/**
 * 选择城市
 */
public class CitySelectActivity extends BaseActivity {

	private ListView lv_city;
	private List<S2cSiteCityInfo> datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sel_province);
		initPane();
	}

	@Override
	protected void initPane() {
		super.initPane();
		tv_title_text.setText("选择城市");

		lv_city = (ListView) findViewById(R.id.lv_sel_province);
		datas = CitySqliteAdapter.getInstants(mContext).findAll();
		lv_city.setAdapter(new NameListAdapter<S2cSiteCityInfo>(this, datas) {
			@Override
			protected String getName(S2cSiteCityInfo item) {
				return item.getFldCityname();
			}
		});
		lv_city.setOnItemClickListener(selCityClickListener);
	}

	AdapterView.OnItemClickListener selCityClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// datas is the very list the adapter shows, so position indexes it directly; the
			// numeric id is turned into text because the helper stores strings.
			S2cSiteCityInfo info = datas.get(position);
			PreferenceHelper.getInstance(mContext).saveString("CITYID", String.valueOf(info.getFldId()));
			PreferenceHelper.getInstance(mContext).saveString("CITYNAME", info.getFldCityname());

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("S2cSiteCityInfo", info);
			intent.putExtras(bundle);
			setResult(200, intent);
			finish();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		SolvavoApplication.getInstance().setCurrentActivity(this);
	}
}
