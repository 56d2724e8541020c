/*
 * Base for lists whose rows are single text lines. Subclasses supply getName, and getView puts
 * that text into the platform's simple_list_item_1 row, reusing convertView when one is offered.
 */
package com.solvavo.rec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** 每行一个名字的列表适配器，直接使用调用者传入的 list */
public abstract class NameListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	/**
	 * Subclasses may append to this list or replace it. getCount treats null as empty.
	 */
	protected List<T> mList;

	public NameListAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	/** 行上显示的文字（名字） */
	protected abstract String getName(T item);

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		// No null or range check here. The list view asks only for positions below getCount.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getName(getItem(position)));
		return convertView;
	}
}
