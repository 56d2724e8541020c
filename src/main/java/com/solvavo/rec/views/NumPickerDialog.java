/*
 * Base for the bottom-sheet number pickers. A subclass fixes the range, default and unit label in
 * its no-argument constructor, and onCreate applies them to the NumberPicker. The submit button
 * hands the chosen value to the subclass's putResult and then finishes. Cancel finishes without
 * setting a result, so the caller receives a null intent.
 */
package com.solvavo.rec.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvavo.rec.R;
import com.solvavo.rec.numberpicker.NumberPicker;

/** 选一个数的底部对话框：确定时以 200 返回所选的数 */
public abstract class NumPickerDialog extends Activity {
	private final int minValue, maxValue, defValue;
	private final String label;
	private NumberPicker numpicker;

	/**
	 * Protected so only subclasses supply the values; Android starts each concrete subclass
	 * through its public no-argument constructor, which must pass them here.
	 */
	protected NumPickerDialog(int minValue, int maxValue, int defValue, String label) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.defValue = defValue;
		this.label = label;
	}

	/** 把所选的数放进返回的 intent */
	protected abstract void putResult(Intent intent, int value);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numpickerdialog);
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// 设置窗口的大小
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Full width, wrapped height and bottom gravity make the window sit along the bottom edge
		// of the screen.
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.alpha = 1.0f;
		window.setAttributes(layoutParams);

		numpicker = (NumberPicker) findViewById(R.id.numpicker);
		numpicker.setMaxValue(maxValue);
		numpicker.setMinValue(minValue);
		numpicker.setFocusable(true);
		numpicker.setFocusableInTouchMode(true);
		numpicker.setLabel(label);
		numpicker.setValue(defValue);

		findViewById(R.id.timepicker_bt_reset).setOnClickListener(numpickerClick);
		findViewById(R.id.timepicker_bt_submit).setOnClickListener(numpickerClick);
	}

	View.OnClickListener numpickerClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.timepicker_bt_submit) {
				Intent intent = new Intent();
				putResult(intent, numpicker.getValue());
				setResult(200, intent);
				finish();
			} else if (v.getId() == R.id.timepicker_bt_reset) {
				finish();
			}
		}
	};
}
