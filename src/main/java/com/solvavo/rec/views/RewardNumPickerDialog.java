/*
 * Reward picker from 0 to 200 yuan with default 10; the chosen value is returned unchanged under
 * fldAmount.
 */
package com.solvavo.rec.views;

import android.content.Intent;

/** 选择奖励金额（元），返回 "fldAmount" */
public class RewardNumPickerDialog extends NumPickerDialog {

	public RewardNumPickerDialog() {
		super(0, 200, 10, "元");
	}

	@Override
	protected void putResult(Intent intent, int value) {
		intent.putExtra("fldAmount", value);
	}
}
