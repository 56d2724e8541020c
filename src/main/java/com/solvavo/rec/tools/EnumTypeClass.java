/*
 * Holds RegionType. SiteSelectionListAdapter chooses metro line or district rows by its value.
 */
package com.solvavo.rec.tools;

public class EnumTypeClass {
	/** 区域类型：行政区、景点地标、地铁、DX */
	public enum RegionType {
		DISTRICT, LANDMARKS, METROLINE, DX
	}
}
