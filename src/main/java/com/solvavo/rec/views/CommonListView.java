/*
 * Only the height measurement differs from a plain ListView.
 */
package com.solvavo.rec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 展开全部高度的 ListView，用于嵌在可滚动的布局中 */
public class CommonListView extends ListView {

	public CommonListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST limit this large makes ListView measure every row, so its height is the sum
		// of all rows; shifting right by 2 keeps the size within a MeasureSpec's size bits.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
