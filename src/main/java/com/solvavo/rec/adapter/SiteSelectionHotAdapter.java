/*
 * Single-line list of regions that shows each S2cSiteRegionInfo's region name.
 * SiteSelectionDxAdapter reuses it unchanged.
 */
package com.solvavo.rec.adapter;

import android.content.Context;

import com.solvavo.rec.model.s2c.S2cSiteRegionInfo;

import java.util.List;

/** 区域（热门、DX）列表 */
public class SiteSelectionHotAdapter extends NameListAdapter<S2cSiteRegionInfo> {

	public SiteSelectionHotAdapter(Context context, List<S2cSiteRegionInfo> list) {
		super(context, list);
	}

	@Override
	protected String getName(S2cSiteRegionInfo item) {
		return item.getFldRegionname();
	}
}
