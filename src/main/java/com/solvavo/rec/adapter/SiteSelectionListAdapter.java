/*
 * One adapter serves two row types. The RegionType given at construction decides whether each item
 * is read as a metro line or as a district when its name is shown.
 */
package com.solvavo.rec.adapter;

import android.content.Context;

import com.solvavo.rec.model.s2c.S2cSiteDistrictInfo;
import com.solvavo.rec.model.s2c.S2cSiteMetroLineInfo;
import com.solvavo.rec.tools.EnumTypeClass;

import java.util.List;

/** 城区（S2cSiteDistrictInfo）或地铁线（S2cSiteMetroLineInfo）列表 */
public class SiteSelectionListAdapter extends NameListAdapter<Object> {
	private EnumTypeClass.RegionType type;

	@SuppressWarnings("unchecked")
	public SiteSelectionListAdapter(Context context, List<?> list,
			EnumTypeClass.RegionType type) {
		super(context, (List<Object>) list);
		this.type = type;
	}

	@Override
	protected String getName(Object item) {
		// METROLINE reads metro line names. Every other type, LANDMARKS and DX included, treats
		// items as districts, so a list of any other class throws ClassCastException.
		if (type == EnumTypeClass.RegionType.METROLINE) {
			return ((S2cSiteMetroLineInfo) item).getFldMetrolinename();
		}
		return ((S2cSiteDistrictInfo) item).getFldDisname();
	}
}
