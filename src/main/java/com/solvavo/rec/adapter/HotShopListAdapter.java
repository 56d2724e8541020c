/*
 * Shows shop names in one-line rows and lets the caller append a page or replace the whole list,
 * refreshing the view after each change.
 */
package com.solvavo.rec.adapter;

import android.content.Context;

import com.solvavo.rec.model.s2c.S2cHotShops;

import java.util.ArrayList;
import java.util.List;

/** 商家列表 */
public class HotShopListAdapter extends NameListAdapter<S2cHotShops> {

	public HotShopListAdapter(Context context, List<S2cHotShops> list) {
		super(context, list);
	}

	@Override
	protected String getName(S2cHotShops item) {
		return item.getMallName();
	}

	/** 追加下一页 */
	public void addData(List<S2cHotShops> list) {
		// Appends to whatever list the adapter holds, which may be the caller's own list. mList
		// must not be null here.
		mList.addAll(list);
		notifyDataSetChanged();
	}

	/** 替换全部数据，null 清空 */
	public void updateListView(List<S2cHotShops> list) {
		// The list passed in is kept as is, so later changes the caller makes to it show on the
		// next refresh.
		mList = list == null ? new ArrayList<S2cHotShops>() : list;
		notifyDataSetChanged();
	}
}
