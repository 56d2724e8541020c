/*
 * Base screen for pages that show an XListView in mCommXLV, which the subclass must assign before
 * onResume: each resume registers this screen as the list's refresh and load-more listener,
 * onRefresh stamps the refresh time, and subclasses call onLoadFinish when a request ends to stop
 * both spinners and set the footer.
 */
package com.solvavo.rec.ui;

import com.solvavo.rec.chat.utils.DateTimeUtil;

import me.maxwin.view.XListView;

public abstract class BaseXListActivity extends BaseActivity implements XListView.IXListViewListener {

	protected XListView mCommXLV;
	private long prevUpdateTime;

	@Override
	protected void onResume() {
		super.onResume();
		if (null != mCommXLV) {
			mCommXLV.setXListViewListener(this);
		}
	}

	@Override
	public void onRefresh() {
		prevUpdateTime = System.currentTimeMillis();
		mCommXLV.setRefreshTime(DateTimeUtil.formatTime(prevUpdateTime, "HH:mm:ss"));
	}

	@Override
	public void onLoadMore() {
	}

	/** 处理刷新数据过程中页面lv的状态 */
	protected void onLoadFinish(boolean isSuccess, boolean hasMore) {
		mCommXLV.stopLoadMore();
		mCommXLV.stopRefresh();
		mCommXLV.setRefreshTime(DateTimeUtil.formatTime(prevUpdateTime, "HH:mm:ss"));
		// On failure only the spinners stop and the time is shown; the footer text and load-more
		// state keep whatever the last successful load set.
		if (isSuccess) {
			if (hasMore) {
				mCommXLV.setFooterTextOnNoMore("点击或者上拉加载更多");
				mCommXLV.setPullLoadEnable(true, true);
			} else {
				mCommXLV.setFooterTextOnNoMore("没有更多了");
				mCommXLV.setPullLoadEnable(false, true);
			}
		}
	}
}
