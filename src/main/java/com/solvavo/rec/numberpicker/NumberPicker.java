/*
 * setLabel installs a Formatter that appends the label to each value. Calling it again replaces
 * the earlier formatter.
 */
package com.solvavo.rec.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/** 数字后面带单位的 NumberPicker，如 "12点" */
public class NumberPicker extends android.widget.NumberPicker {

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLabel(final String label) {
		setFormatter(new Formatter() {
			@Override
			public String format(int value) {
				return value + label;
			}
		});
	}
}
