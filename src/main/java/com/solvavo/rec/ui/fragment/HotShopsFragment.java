/*
 * Shows a paged list of hot shops for the current city. initData builds a page request and sends
 * it through doBusiness. respHandler receives the result, appends or replaces adapter rows,
 * switches between the list and the no-data layout, and reports to onLoadFinish. pageNum is the
 * shared page cursor: refresh resets it to 1, load-more advances it, and a failed later page steps
 * it back. Tapping a row opens ShopDetailActivity with that item.
 */
package com.solvavo.rec.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.bean.s2c.S2cParamInf;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;

import com.solvavo.rec.SolvavoApplication;
import com.solvavo.rec.R;
import com.solvavo.rec.adapter.HotShopListAdapter;
import com.solvavo.rec.model.c2s.C2sHotShop;
import com.solvavo.rec.model.s2c.S2cErrorInfo;
import com.solvavo.rec.model.s2c.S2cHotShops;
import com.solvavo.rec.ui.ShopDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.maxwin.view.XListView;

public class HotShopsFragment extends BaseListFragment {
	View mRootView, mNoDataLay;
	HotShopListAdapter mAdapter;
	private int pageNum = 0;
	private static final int HTTP_REQCODE_GET_HOTSHOP = 1000;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is kept across view recreation, but a first-page load starts every
		// time the view is created.
		if (null == mRootView) {
			mRootView = inflater.inflate(R.layout.fragm_hotshops, null);
			findViews(mRootView);
		}
		initData(false);
		return mRootView;
	}

	protected void findViews(View v) {
		mCommXLV = (XListView) v.findViewById(R.id.hotshop_list);
		mNoDataLay = v.findViewById(R.id.ll_nodatapoint);
		mCommXLV.setPullLoadEnable(true, true);
		mCommXLV.setPullRefreshEnable(true);
		// The no-data layout doubles as a retry button that reloads the first page.
		mNoDataLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				initData(false);
			}
		});
		mCommXLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				Intent i = new Intent(getActivity(),ShopDetailActivity.class);
				// One is subtracted because the list's positions count its leading header row
				// ahead of the adapter rows.
				i.putExtra("shopid", mAdapter.getItem(position-1));
				startActivity(i);
			}
		});
	}
	public void initData(boolean isLoadMore) {
		if (isLoadMore) { // 加载下一页
			pageNum += 1;
		}else {
			pageNum = 1;
		}
		// Long.valueOf throws NumberFormatException if the stored city id is null or not numeric.
		String cityId = SolvavoApplication.getInstance().getCurCity();
		// 获取热门店铺
		C2sHotShop param = new C2sHotShop(Long.valueOf(cityId), 1, pageNum);
		Req req = new Req("http://shop-api.example/restful/v2/mall", "1", param,
				1);
		Resp resp = new Resp(HTTP_REQCODE_GET_HOTSHOP, "",
				"com.solvavo.rec.model.s2c.S2cHotShops", respHandler);
		doBusiness(req, resp);

	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		if (mAdapter != null) {
			// Rows are emptied right away while page 1 reloads.
			mAdapter.updateListView(null);
		}
		initData(false);
	}

	@Override
	public void onLoadMore() {
		initData(true);
	}

	private void showNoDataLay() {
		// On a later page an empty result keeps the loaded rows visible; only load-more is turned
		// off through hasMoreData staying false.
		if (pageNum <= 1) {
			//显示暂无数据，点击刷新提示信息
			mNoDataLay.setVisibility(View.VISIBLE);
			mCommXLV.setVisibility(View.GONE);
		}
	}

	Handler respHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A detached fragment has no activity for dialogs or toasts, so the reply is dropped.
			if (getActivity() == null) {
				return;
			}
			dismissLoadingDialog2();
			Bundle b = msg.getData();
			switch (msg.what) {
			// A what of 1 carries a server reply, whose state 1 means success; a what of 2 is a
			// request exception.
			case 1:
				int state = b.getInt("state");
				if (1 == state) {
					S2cCommonList  cl = (S2cCommonList) b.getSerializable("data");
					boolean hasMoreData = false;
					if(cl != null) {
						List<S2cParamInf> l = cl.getParamInfList();
						if (l != null && l.size() > 0) {
							hasMoreData = true;
							mNoDataLay.setVisibility(View.GONE);
							mCommXLV.setVisibility(View.VISIBLE);
							List<S2cHotShops> list = new ArrayList<S2cHotShops>();
							Iterator<S2cParamInf> It = l.iterator();
							while (It.hasNext()) {
								list.add((S2cHotShops) It.next());
							}
							// Rows are appended only when extending an existing non-empty list;
							// otherwise the page becomes a new adapter.
							if (pageNum > 1 && null != mAdapter && !mAdapter.isEmpty()) {
								mAdapter.addData(list);
							} else {
								mAdapter = new HotShopListAdapter(getActivity(),list);
								mCommXLV.setAdapter(mAdapter);
							}
						}else {
							showNoDataLay();
						}
					}else {
						showNoDataLay();
					}
					onLoadFinish(true,hasMoreData);
				} else {
					// Example: page 3 fails, pageNum drops to 2, and the next load-more asks for
					// page 3 again.
					if (pageNum > 1) { // 下一页失败，下次重新加载这一页
						pageNum -= 1;
					}
					onLoadFinish(false,true);
					// On failure the "data" entry is read as error info, and a message is shown
					// only if it is present.
					S2cErrorInfo eInfo = (S2cErrorInfo) b
							.getSerializable("data");
					if (null != eInfo) {
						Toast.makeText(getActivity(), eInfo.getMessage(),
								Toast.LENGTH_SHORT).show();
					}

				}
				break;
			case 2:
				if (pageNum > 1) {
					pageNum -= 1;
				}
				onLoadFinish(false,true);
				Toast.makeText(getActivity(), "请求异常！！", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
