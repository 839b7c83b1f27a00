/*
 * Draws a walking route on the map and answers taps on its two end markers. setData must come
 * before addToMap and zoomToSpan, since both read routeLine. The overlays kept by addToMap are
 * what onMarkerClick compares against.
 */
package com.synera.tong.fragment;

import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.synera.tong.R;
import com.synera.tong.overlay.BasePoiOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking route as a start marker, an end marker and the line between them. Tapping the
 * start marker shows 起点; tapping the end marker shows the destination name from the fragment's
 * selection panel.
 */
final class RouteMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	private LocationFragment fragment;
	private BaiduMap baiduMap;
	private WalkingRouteLine routeLine;
	private Overlay startMarker;
	private Overlay endMarker;

	RouteMarkerClickListener(LocationFragment fragment, BaiduMap map) {
		this.fragment = fragment;
		baiduMap = map;
	}

	void setData(WalkingRouteLine line) {
		routeLine = line;
	}

	void addToMap() {
		// Both markers use the same icon, so only the toast tells them apart.
		startMarker = baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting().getLocation())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_focus_mark1)));
		endMarker = baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal().getLocation())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_focus_mark1)));
		// The polyline has just the two end points, so it is a straight line, not the walked
		// streets.
		baiduMap.addOverlay(new PolylineOptions().points(ends()));
	}

	void zoomToSpan() {
		// Fits the view to the two ends of the route.
		BasePoiOverlay.zoomToPoints(baiduMap, ends());
	}

	private List<LatLng> ends() {
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(routeLine.getStarting().getLocation());
		points.add(routeLine.getTerminal().getLocation());
		return points;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers are matched by identity with the overlays from addOverlay; before addToMap both
		// are null and no marker matches.
		if (marker == startMarker) {
			Toast.makeText(fragment.getActivity(), "起点", Toast.LENGTH_SHORT).show();
			return true;
		}
		if (marker == endMarker) {
			// The destination text is read at tap time, so it follows the current selection.
			Toast.makeText(fragment.getActivity(), fragment.destNameText.getText(), Toast.LENGTH_SHORT).show();
			return true;
		}
		// Returning false leaves taps on other markers to the map's default handling.
		return false;
	}
}
