/*
 * Shows the LocationFragment's poiList in two-line rows. The list is read on every call, so
 * changes to it show once the adapter is refreshed.
 */
package com.synera.tong.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * Lists the fragment's poiList, as it stands when each row is drawn, with the name above the
 * address.
 */
final class PoiListAdapter extends BaseAdapter {

	private LocationFragment fragment;

	PoiListAdapter(LocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.poiList.size();
	}

	@Override
	public PoiInfo getItem(int position) {
		return fragment.poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is offered. A new row is inflated against the parent
		// without being attached, as list rows must be.
		View view = convertView;
		if (view == null) {
			view = fragment.layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).name);
		((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).address);
		return view;
	}
}
