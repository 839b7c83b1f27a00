/*
 * Puts the POIs of a Baidu search result on a BaiduMap as markers and turns taps on them into
 * calls with each POI's index. setData must come before addToMap, refreshMap or zoomToSpan,
 * because they read poiResult directly. The markers list holds only the overlays this object
 * added. refreshMap removes exactly those before redrawing, and onMarkerClick ignores any marker
 * not in the list, so other overlays on the same map are left alone.
 */
package com.synera.tong.overlay;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.synera.tong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a POI search result as one marker per POI. Each marker's extra info holds its POI's index
 * in getAllPoi() under "index"; a tap on one of these markers calls onPoiClick with it, once this
 * overlay is the map's marker click listener.
 */
public class BasePoiOverlay implements BaiduMap.OnMarkerClickListener {

	private BaiduMap baiduMap;
	private PoiResult poiResult;
	/**
	 * Holds only overlays added by addToMap. addToMap appends without clearing, so calling it
	 * twice without refreshMap puts each marker on the map twice.
	 */
	private List<Overlay> markers = new ArrayList<Overlay>();

	public BasePoiOverlay(BaiduMap map) {
		baiduMap = map;
	}

	public void setData(PoiResult result) {
		poiResult = result;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	/**
	 * POIs without a location get no marker.
	 */
	public void addToMap() {
		List<PoiInfo> pois = poiResult.getAllPoi();
		for (int i = 0; i < pois.size(); i++) {
			if (pois.get(i).location == null) {
				continue;
			}
			Bundle extraInfo = new Bundle();
			// The index is the POI's position in the full list, skipped POIs included, so
			// getAllPoi().get(index) returns this POI.
			extraInfo.putInt("index", i);
			markers.add(baiduMap.addOverlay(new MarkerOptions().position(pois.get(i).location)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_focus_mark1)).extraInfo(extraInfo)));
		}
	}

	/**
	 * Removes this overlay's markers and adds them again from the data.
	 */
	public void refreshMap() {
		for (Overlay marker : markers) {
			marker.remove();
		}
		markers.clear();
		addToMap();
	}

	public void zoomToSpan() {
		List<LatLng> points = new ArrayList<LatLng>();
		for (PoiInfo poi : poiResult.getAllPoi()) {
			if (poi.location != null) {
				points.add(poi.location);
			}
		}
		zoomToPoints(baiduMap, points);
	}

	/**
	 * Centres the map on the middle of the points, zoomed so that their span fits one 256-pixel
	 * tile; a single point keeps the zoom. The map clamps the zoom to its limits.
	 */
	public static void zoomToPoints(BaiduMap map, List<LatLng> points) {
		if (points.isEmpty()) {
			return;
		}
		// The bounds start inverted, so the first point sets all four of them.
		double north = -90, south = 90, east = -180, west = 180;
		for (LatLng point : points) {
			north = Math.max(north, point.latitude);
			south = Math.min(south, point.latitude);
			east = Math.max(east, point.longitude);
			west = Math.min(west, point.longitude);
		}
		LatLng centre = new LatLng((north + south) / 2, (east + west) / 2);
		// The wider of the two degree ranges decides the zoom: a span of 0.1 degrees gives
		// log2(360 / 0.1) = log2(3600), about 11.8.
		double span = Math.max(north - south, east - west);
		// When all points are equal, 360 / 0 would give an infinite zoom, so only the centre
		// moves.
		if (span == 0) {
			map.setMapStatus(MapStatusUpdateFactory.newLatLng(centre));
		} else {
			map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(centre, (float) (Math.log(360 / span) / Math.log(2))));
		}
	}

	/**
	 * Subclasses act on a tap on the POI at index and return true when they handled it.
	 */
	public boolean onPoiClick(int index) {
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers from other overlays return false, so the map can hand the tap to other
		// listeners.
		if (!markers.contains(marker)) {
			return false;
		}
		return onPoiClick(marker.getExtraInfo().getInt("index"));
	}
}
