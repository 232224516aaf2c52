/*
 * Inflates a list row once and stores its holder in the row's tag, so later calls with a recycled
 * view return that holder instead of inflating again.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 	用于适配器的 ViewHolder;
 *
 */
public class ViewHolder {
	private SparseArray<View> views = null;
	private View convertView = null;

	/**
	 * A non-null convertView is assumed to carry a tag set by this class.
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int pos) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, pos);
		} else {
			return (ViewHolder) convertView.getTag();
		}
	}

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int pos) {
		if (views == null) {
			views = new SparseArray<View>();
		}
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// Tagging the inflated view with this holder is what lets get recover it when the view is
		// reused.
		convertView.setTag(this);
	}

	public View getConvertView() {
		return convertView;
	}
}
