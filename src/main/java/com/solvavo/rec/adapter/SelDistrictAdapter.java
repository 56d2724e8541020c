/*
 * Single-line list of districts. Each row shows the district name of an S2cSiteDistrictInfo
 * through the shared NameListAdapter row.
 */
package com.solvavo.rec.adapter;

import android.content.Context;

import com.solvavo.rec.model.s2c.S2cSiteDistrictInfo;

import java.util.List;

public class SelDistrictAdapter extends NameListAdapter<S2cSiteDistrictInfo> {

	public SelDistrictAdapter(Context context, List<S2cSiteDistrictInfo> list) {
		super(context, list);
	}

	@Override
	protected String getName(S2cSiteDistrictInfo item) {
		return item.getFldDisname();
	}
}
