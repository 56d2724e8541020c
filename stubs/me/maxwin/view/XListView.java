/*
 * Stand-in for the pull-to-refresh list library me.maxwin.view.XListView, which no registry serves:
 * a ListView with a header row (shows the refresh time; a tap refreshes) and a footer row (shows
 * the footer text; a tap loads more). No scrolling gestures.
 */
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView mHeaderView, mFooterView;
	private IXListViewListener mListener;
	private boolean mEnablePullRefresh, mEnablePullLoad, mRefreshing, mLoading;
	private String mRefreshTime, mFooterText = "点击加载更多";

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = newRowView(context, "点击刷新");
		mFooterView = newRowView(context, mFooterText);
		addHeaderView(mHeaderView);
		addFooterView(mFooterView);
	}

	private static TextView newRowView(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 20, 0, 20);
		tv.setText(text);
		return tv;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable, boolean show) {
		mEnablePullLoad = enable;
		mFooterView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setFooterTextOnNoMore(String text) {
		mFooterText = text;
		if (!mLoading) {
			mFooterView.setText(text);
		}
	}

	public void setRefreshTime(String time) {
		mRefreshTime = time;
		if (!mRefreshing) {
			mHeaderView.setText("点击刷新  最近更新：" + time);
		}
	}

	public void stopRefresh() {
		mRefreshing = false;
		if (mRefreshTime != null) {
			setRefreshTime(mRefreshTime);
		}
	}

	public void stopLoadMore() {
		mLoading = false;
		setFooterTextOnNoMore(mFooterText);
	}

	/** 位置 0 是头部（刷新），最后一项是底部（加载更多），其余交给 OnItemClickListener */
	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (position == 0) {
			if (mEnablePullRefresh && mListener != null) {
				mRefreshing = true;
				mHeaderView.setText("正在刷新...");
				mListener.onRefresh();
			}
			return true;
		}
		if (position == getCount() - 1) {
			if (mEnablePullLoad && mListener != null) {
				mLoading = true;
				mFooterView.setText("正在加载...");
				mListener.onLoadMore();
			}
			return true;
		}
		return super.performItemClick(view, position, id);
	}
}
