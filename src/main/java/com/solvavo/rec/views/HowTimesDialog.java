/*
 * Hour picker from 1 to 12 with default 1; for example, picking 3 returns 180 under fldMinutes.
 */
package com.solvavo.rec.views;

import android.content.Intent;

/** 选择时长（小时），返回 "fldMinutes"（分钟） */
public class HowTimesDialog extends NumPickerDialog {

	public HowTimesDialog() {
		super(1, 12, 1, "小时");
	}

	@Override
	protected void putResult(Intent intent, int value) {
		intent.putExtra("fldMinutes", value * 60);
	}
}
