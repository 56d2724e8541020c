/*
 * Single-line list of provinces. Each row shows the province name of an S2cSiteProvinceInfo
 * through the shared NameListAdapter row.
 */
package com.solvavo.rec.adapter;

import android.content.Context;

import com.solvavo.rec.model.s2c.S2cSiteProvinceInfo;

import java.util.List;

public class SelProvinceAdapter extends NameListAdapter<S2cSiteProvinceInfo> {

	public SelProvinceAdapter(Context context, List<S2cSiteProvinceInfo> list) {
		super(context, list);
	}

	@Override
	protected String getName(S2cSiteProvinceInfo item) {
		return item.getFldProvincename();
	}
}
