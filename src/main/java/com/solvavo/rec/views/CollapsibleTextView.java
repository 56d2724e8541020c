/*
 * Text block that shows at most three lines, with a toggle label when the text is longer.
 * setContent stores the text and clears flag. The next onLayout reads the real line count once and
 * either hides the toggle for short text or posts InnerRunnable, which flips between three lines
 * and unlimited lines. A click clears flag and requests layout, so the same path runs again and
 * the runnable toggles the state.
 */
package com.solvavo.rec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.rec.R;

/**
 * Description: 可以展开的TexView 说明： 1、本自定义控件是继承自线性布局，里面包含一个TextView和一个Button
 * 2、设置给本控件的文本，当内容少于三行时，会直接在TextView上显示，控件隐藏Button，内容多于三行时，只显示前三行
 * 收起内容，然后给Button设置文本：全文，并显示。 3、点击Button时，改变TextView的内容为全部文本，改变Button的文本为：收起
 * 4、再次点击时，收起改回来。
 * 
 */
public class CollapsibleTextView extends LinearLayout implements
		View.OnClickListener {
	private TextView tv_content;
	private TextView tv_more;

	// 默认收起状态下文本内容最多行数为3行
	private final static int MAX_LINE = 3;
	// 文本状态
	private int mState;
	// 展开
	private final static int COLLAPSIBLE_STATE_EXPAND = 1;
	// 收起
	private final static int COLLAPSIBLE_STATE_SHRINK = 2;
	// 空
	private final static int COLLAPSIBLE_STATE_NONE = 0;
	// 默认显示的更多文本
	private final static String MORE_EXPAND = "全文";
	// 默认显示的收起文本
	private final static String MORE_SHRINK = "收起";

	/**
	 * Guards onLayout so the line count is checked only once per setContent or click.
	 */
	private boolean flag;

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.textview_collapsible,
				this);
		init();
	}

	/**
	 * 初始化控件和事件
	 */
	private void init() {
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_more = (TextView) findViewById(R.id.tv_more);
		tv_more.setOnClickListener(this);
	}

	/**
	 * 所要显示的文本
	 * 
	 * @param text
	 */
	public void setContent(String text) {
		tv_content.setText(text);
		// Starting as EXPAND makes the first posted run collapse the text to three lines.
		mState = COLLAPSIBLE_STATE_EXPAND;
		flag = false;
		this.requestLayout();
	}

	/**
	 * 此方法调用的时候控件的位置和大小发生了改变
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!flag) {
			flag = true;
			// 获取文本的行数.此方法需要重新调用requestLayout()方法使得其内部的mLayout不为null.
			// 因此需要在onLayout方法中执行以访问TextView的文本行数
			if (tv_content.getLineCount() <= MAX_LINE) {
				// 控件只有小于等于三行的时候才需要展开和收起
				mState = COLLAPSIBLE_STATE_NONE;
				tv_more.setVisibility(View.GONE);
				// 设置最大行数为4行就可以了
				tv_content.setMaxLines(MAX_LINE + 1);
			} else {
				// 大于三行，收起隐藏
				post(new InnerRunnable());
			}
		}
	}

	/**
	 * 太多内容时状态切换事件
	 */
	class InnerRunnable implements Runnable {
		@Override
		public void run() {
			// Runs after the current layout pass rather than inside it. Changing max lines and the
			// label then triggers a new layout, which does not re-enter the check because flag is
			// already set.
			if (mState == COLLAPSIBLE_STATE_SHRINK) {
				// 如果收起状态
				tv_content.setMaxLines(Integer.MAX_VALUE);
				tv_more.setVisibility(View.VISIBLE);
				tv_more.setText(MORE_SHRINK);
				mState = COLLAPSIBLE_STATE_EXPAND;
			} else if (mState == COLLAPSIBLE_STATE_EXPAND) {
				// 如果是展开状态
				tv_content.setMaxLines(MAX_LINE);
				tv_more.setVisibility(View.VISIBLE);
				tv_more.setText(MORE_EXPAND);
				mState = COLLAPSIBLE_STATE_SHRINK;
			}
		}
	}

	/**
	 * 按钮点击事件,改变收起和展开
	 */
	@Override
	public void onClick(View v) {
		// Clearing flag lets the next onLayout post InnerRunnable again, and that run performs the
		// toggle.
		flag = false;
		requestLayout();
	}

}
