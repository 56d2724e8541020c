/*
 * Shows a paged list of merchants for one of two request types read from the launching Intent: a
 * keyword search (TYPE 0) or a browse by region and catalog (any other TYPE). loadData reads the
 * Intent and sets up the top button, and loadMerchants builds the page request and sends it
 * through doBusiness. flowHandler receives the reply and hands it to fillData, which creates or
 * extends the adapter. pageNum, cityId, cataLogId and the adapter are shared by these steps and by
 * refresh, load-more and catalog changes. Picking a merchant or pressing the keyword button
 * returns result 200 with place extras and closes the screen.
 */
package com.solvavo.rec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;
import cn.dm.networktool.util.PreferenceHelper;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.adapter.HotShopListAdapter;
import com.solvavo.rec.model.c2s.C2sHotShop;
import com.solvavo.rec.model.s2c.S2cErrorInfo;
import com.solvavo.rec.model.s2c.S2cHotShops;
import com.solvavo.rec.model.s2c.S2cSiteCatalogInfo;
import com.solvavo.rec.model.s2c.S2cSiteRegionInfo;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 商家查询结果列表
 * 
 */
public class MallQueryActivity extends BaseXListActivity {
	/**
	 * Page currently requested, starting at 1; load-more raises it before sending and a failed
	 * page lowers it again.
	 */
	private int pageNum = 0;

	private String keyWorld;

	/**
	 * 0 means keyword search; any other value, including the -1 default when TYPE is absent, means
	 * region/catalog browse.
	 */
	private int requestType;

	/**
	 * Empty until the first request, which fills it from preferences.
	 */
	private String cityId;

	private String cataLogId;

	private Button bt_keyworld;

	private HotShopListAdapter merchantsListAdapter;

	private S2cCommonList commonList;

	private S2cSiteRegionInfo regionInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchants);

		initPane();

		loadData();

	}

	@Override
	protected void initPane() {
		super.initPane();

		tv_title_text.setText("商家列表");

		iv_more.setVisibility(View.VISIBLE);
		iv_more.setImageResource(R.drawable.icon_catloginfo);
		iv_more.setOnClickListener(mallqueryClickListener);

		mCommXLV = (XListView) findViewById(R.id.merchants_lv_merchantsList);
		mCommXLV.setOnItemClickListener(itemClickListener);
		bt_keyworld = (Button) findViewById(R.id.merchants_bt_keyworld);
		mCommXLV.setPullLoadEnable(true, true);
		mCommXLV.setPullRefreshEnable(true);
	}

	private void loadData() {

		// Re-read on every call, so calling this again from onActivityResult rebuilds the same
		// mode from the original Intent.
		requestType = this.getIntent().getIntExtra("TYPE", -1);

		if (requestType == 0) {
			iv_more.setVisibility(View.GONE);
			// 用户关键字查询
			keyWorld = this.getIntent().getStringExtra("SEARCHKEY");
			bt_keyworld.setVisibility(View.VISIBLE);
			bt_keyworld.setText(keyWorld);
			bt_keyworld.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("fldCityid", cityId);
					intent.putExtra("fldPlacetype", "-1");
					intent.putExtra("fldPlaceid", "-1");
					intent.putExtra("fldPlacename", keyWorld);
					// In keyword mode the result carries placetype and placeid "-1" with the typed
					// keyword as the place name.
					setResult(200, intent);
					finish();
				}
			});

			loadMerchants(false);
		}
		else {
			iv_more.setVisibility(View.VISIBLE);
			// 默认查询
			cataLogId = this.getIntent().getStringExtra("CATALOGID") == null ? "0"
					: this.getIntent().getStringExtra("CATALOGID");
			regionInfo = (S2cSiteRegionInfo) this.getIntent().getExtras().getSerializable("S2cSiteRegionInfo");

			bt_keyworld.setVisibility(View.VISIBLE);
			bt_keyworld.setText("全部商家");
			bt_keyworld.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("fldCityid", cityId);
					intent.putExtra("fldPlacetype", "1");
					// The button offers the whole region, so placetype "1" and placeid "-1" are
					// returned with the region's name.
					intent.putExtra("fldPlaceid", "-1");
					intent.putExtra("fldPlacename", regionInfo.getFldRegionname());
					setResult(200, intent);
					finish();
				}

			});
			loadMerchants(false);
		}
	}

	private void loadMerchants(boolean isLoadMore) {
		// 根据页码判断是刷新，还是下一页

		if (isLoadMore) {
			pageNum++;
		} else {
			pageNum = 1;
		}
		if (TextUtils.isEmpty(cityId)) {
			// Falls back to "1" when no CITYID was saved; the value must be numeric because it
			// goes through Long.valueOf below.
			cityId = PreferenceHelper.getInstance(mContext).getString("CITYID", "1");
		}
		C2sHotShop mallQuaryInfo = new C2sHotShop();
		mallQuaryInfo.setCityId(Long.valueOf(cityId));
		mallQuaryInfo.setPageNum(pageNum);
		// Keyword mode sends only the mall name; browse mode sends region id, region type and
		// catalog id instead.
		if (requestType == 0) {
			mallQuaryInfo.setMallName(keyWorld);
		}
		else {
			mallQuaryInfo.setRegionID(regionInfo.getFldId());
			mallQuaryInfo.setRegionType(regionInfo.getFldRegiontype() + "");
			mallQuaryInfo.setCatalogID(Integer.valueOf(cataLogId));
		}

		Req req = new Req("http://recservices.example/restful/v2/mall", "1", mallQuaryInfo, 1);
		// Request id 10001, and the reply data is deserialized as S2cHotShops items.
		Resp resp = new Resp(10001, "",
				"com.solvavo.rec.model.s2c.S2cHotShops", flowHandler);
		doBusiness(req, resp);
	}

	/**
	 * 热门商铺ui逻辑handler
	 */
	Handler flowHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissLoadingDialog2();

			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 1: {// 成功
				if (1 == bundle.getInt("state")) {
					commonList = (S2cCommonList) bundle.getSerializable("data");
					fillData(commonList);
				}
				else {
					// Example: page 4 fails, pageNum returns to 3, so the next load-more asks for
					// page 4 again; page 1 is never lowered.
					if (pageNum > 1) { // 下一页失败，下次重新加载这一页
						pageNum--;
					}
					onLoadFinish(false, true);
					S2cErrorInfo info = (S2cErrorInfo) bundle.getSerializable("data");
					if (info != null) {
						Toast.makeText(mContext, info.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case 2: // 失敗
				if (pageNum > 1) {
					pageNum--;
				}
				onLoadFinish(false, true);
				Toast.makeText(mContext, "提交异常！！", Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	private void fillData(S2cCommonList commlist) {
		boolean hasMoreData = false;

		if (commlist != null && commlist.getParamInfList() != null) {

			// An empty page leaves hasMoreData false, which tells the list there is nothing more
			// to load.
			if (commlist.getParamInfList().size() > 0) {
				hasMoreData = true;
				List<S2cHotShops> list = new ArrayList<S2cHotShops>();
				for (S2cParamInf inf : commlist.getParamInfList()) {
					list.add((S2cHotShops) inf);
				}

				// The first page creates the adapter; later pages are appended to it.
				if (merchantsListAdapter == null) {
					merchantsListAdapter = new HotShopListAdapter(mContext, list);
					mCommXLV.setAdapter(merchantsListAdapter);
				}
				else {
					merchantsListAdapter.addData(list);
				}

			}
			onLoadFinish(true, hasMoreData);
		}
		else {
			// A missing list is reported like a failed load, with loading still allowed.
			onLoadFinish(false, true);
		}

	}

	

	/**
	 * 商家列表选择
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The adapter index is one less than the list position, so position 1 selects item 0.
			S2cHotShops mallQueryInfo = merchantsListAdapter.getItem(position - 1);
			Intent intent = new Intent();
			// Keyword mode returns no fldPlaceid; browse mode returns the merchant id and the
			// region type.
			if (requestType == 0) {
				intent.putExtra("fldCityid", cityId);
				intent.putExtra("fldPlacetype", "-1");
				intent.putExtra("fldPlacename", mallQueryInfo.getMallName());
			}
			else {
				intent.putExtra("fldCityid", cityId);
				intent.putExtra("fldPlacetype", String.valueOf(regionInfo.getFldRegiontype()));
				intent.putExtra("fldPlaceid", String.valueOf(mallQueryInfo.getId()));
				intent.putExtra("fldPlacename", mallQueryInfo.getMallName());
			}
			setResult(200, intent);
			finish();

		}
	};
	
	/**
	 * 商家列表分类的点击事件
	 */
	View.OnClickListener mallqueryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.include_titlebar_iv_more:
				// The catalog picker is offered only in browse mode, with request code 1, which
				// onActivityResult checks.
				if (requestType != 0) {
					Intent intent = new Intent(mContext, CatalogActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("S2cSiteRegionInfo", regionInfo);
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
				}

			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {

			if (data == null) {
				return;
			}
			else {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					S2cSiteCatalogInfo catalogInfo = (S2cSiteCatalogInfo) bundle.getSerializable("S2cSiteCatalogInfo");
					// A new catalog replaces the filter, clears the shown rows and reloads from
					// page 1.
					cataLogId = String.valueOf(catalogInfo.getFldId());
					if (merchantsListAdapter != null) {
						merchantsListAdapter.updateListView(null);// 清空数据
					}
					loadMerchants(false);
				}
				else {
					// With no extras the original Intent is read again and page 1 reloads.
					loadData();
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		SolvavoApplication.getInstance().setCurrentActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 刷新数据 */
	@Override
	public void onRefresh() {
		super.onRefresh();
		if (merchantsListAdapter != null) {
			// Rows are cleared first because fillData appends to an existing adapter.
			merchantsListAdapter.updateListView(null);// 清空数据
		}
		loadMerchants(false);
	};

	/** 加载更多数据 */
	@Override
	public void onLoadMore() {
		loadMerchants(true);
	};

}
