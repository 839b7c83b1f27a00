/*
 * The location callback for the map tab; it writes each fix into the LocationFragment's shared
 * fields, its saved parameters and its map.
 */
package com.synera.tong.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * Takes each fix from the map tab's location client: keeps it in the fragment, saves it as
 * LOC_LATITUDE/LOC_LONGITUDE (floats) and shows it on the map, pointing along the fragment's
 * azimuth. The first fix after the view is created also centres the map on it.
 */
final class LocationListener implements BDLocationListener {

	private LocationFragment fragment;

	LocationListener(LocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		fragment.bdLocation = location;
		fragment.latitude = location.getLatitude();
		fragment.longitude = location.getLongitude();
		// Floats keep about seven significant digits, so a longitude of 116.397128 is saved as
		// about 116.39713.
		fragment.parameters.setFloat("LOC_LATITUDE", (float) fragment.latitude);
		fragment.parameters.setFloat("LOC_LONGITUDE", (float) fragment.longitude);
		// Accuracy comes from the fix's radius, and direction comes from whatever azimuth the
		// fragment holds at that moment.
		fragment.locationData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(fragment.azimuth)
				.latitude(fragment.latitude).longitude(fragment.longitude).build();
		fragment.baiduMap.setMyLocationData(fragment.locationData);
		// Once locating is true, later fixes move the location marker but not the camera, so a map
		// the user has panned stays put.
		if (!fragment.locating) {
			fragment.locating = true;
			fragment.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(fragment.latitude, fragment.longitude)));
		}
	}
}
