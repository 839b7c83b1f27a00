/*
 * A marker overlay for the map tab's results that adds only a constructor to the base overlay.
 */
package com.synera.tong.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.synera.tong.overlay.BasePoiOverlay;

/**
 * Markers for the map tab's nearby search results. The list below the map is what the user taps,
 * so the markers keep the base overlay's tap handling.
 */
final class PoiResultOverlay extends BasePoiOverlay {

	PoiResultOverlay(LocationFragment fragment, BaiduMap map) {
		super(map);
	}
}
