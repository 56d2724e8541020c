/*
 * Lists the regions stored locally for one city, region type and parent, all taken from the
 * starting intent, and passes a tapped region on to MallQueryActivity. When that screen finishes
 * with code 200, its result intent is handed unchanged to this screen's caller and this screen
 * closes too. That way a pick made one level further down reaches the screen that opened this one.
 */
package com.solvavo.rec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.adapter.SiteSelectionHotAdapter;
import com.solvavo.rec.helper.RegionSqliteAdapter;
import com.solvavo.rec.model.s2c.S2cSiteRegionInfo;

import java.util.List;

/**
 * 某行政区、景点地标或地铁线下的区域
 */
public class ShowRegionsActivity extends BaseActivity {
	private static final int GETMALLRESULT = 20002;

	private ListView lv_region;
	private List<S2cSiteRegionInfo> datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sel_province);
		initPane();
	}

	@Override
	protected void initPane() {
		super.initPane();
		Intent intent = getIntent();
		tv_title_text.setText(intent.getStringExtra("ParentName"));

		lv_region = (ListView) findViewById(R.id.lv_sel_province);
		datas = RegionSqliteAdapter.getInstants(mContext).find4ParentId(intent.getStringExtra("CITYID"),
				String.valueOf(intent.getIntExtra("RegionType", -1)), intent.getStringExtra("ParentId"));
		lv_region.setAdapter(new SiteSelectionHotAdapter(this, datas));
		lv_region.setOnItemClickListener(regionClickListener);
	}

	AdapterView.OnItemClickListener regionClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(mContext, MallQueryActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("S2cSiteRegionInfo", datas.get(position));
			intent.putExtras(bundle);
			startActivityForResult(intent, GETMALLRESULT);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or result code, such as leaving the mall screen with back, keeps this
		// list open for another choice.
		if (GETMALLRESULT == requestCode && 200 == resultCode) {
			setResult(200, data);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SolvavoApplication.getInstance().setCurrentActivity(this);
	}
}
