/*
 * Reacts to a tap in the line list by showing that line on the subway map. It hides the list and
 * the nearby-station banner, and shows the line's name next to the city label.
 */
package com.synera.tong.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.synera.tong.core.VLine;

import java.util.List;

public final class SubwayItemClickListener implements AdapterView.OnItemClickListener {

	private SubwayFragment fragment;
	private List<VLine> lines;

	public SubwayItemClickListener(SubwayFragment f, List<VLine> lines) {
		fragment = f;
		this.lines = lines;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The row id, not the position, indexes into lines.
		VLine item = lines.get((int)id);
		// lines.get throws if the row id is outside the list.
		fragment.subwayImageView.showLine(item.getName());
		fragment.lineListView.setVisibility( View.INVISIBLE);

		String lineName = item.getName();
		// Text from the first dot onward is dropped, so a name like "4.Daxing" is shown as " · 4".
		if (lineName.contains(".")) {
			lineName = lineName.substring(0, lineName.indexOf('.'));
		}

		fragment.cityLineTextView.setText(" · " + lineName);
		fragment.cityLineTextView.setVisibility(View.VISIBLE);
		fragment.nearbySubwayLayout.setVisibility( View.INVISIBLE);

	}
}
