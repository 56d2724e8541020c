/*
 * Same rows and naming as SiteSelectionHotAdapter, kept as its own type for the DX region list.
 */
package com.solvavo.rec.adapter;

import android.content.Context;

import com.solvavo.rec.model.s2c.S2cSiteRegionInfo;

import java.util.List;

/** DX 区域列表，行与热门区域相同 */
public class SiteSelectionDxAdapter extends SiteSelectionHotAdapter {

	public SiteSelectionDxAdapter(Context context, List<S2cSiteRegionInfo> list) {
		super(context, list);
	}
}
