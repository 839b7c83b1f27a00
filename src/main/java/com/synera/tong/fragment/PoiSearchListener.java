/*
 * Receives the nearby subway-station search result for the subway fragment. When at least one POI
 * came back, it hands the list to a new PoiResultHandler, which matches the first POI's name
 * against the known stations and marks it on the map. Null, not-found, error and empty results are
 * dropped without feedback.
 */
package com.synera.tong.fragment;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

public final class PoiSearchListener implements OnGetPoiSearchResultListener {

	final SubwayFragment fragment;

	public PoiSearchListener(final SubwayFragment f) {
		fragment = f;
	}

	@Override
	public final void onGetPoiDetailResult(final PoiDetailResult rst) {
	}

	@Override
	public final void onGetPoiResult(final PoiResult rst) {
		if (rst != null && rst.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			if (rst.error == SearchResult.ERRORNO.NO_ERROR) {
				final List<PoiInfo> arrayList = rst.getAllPoi();
				if (arrayList.size() > 0) {
					// A Handler message is used so that the handler can re-send itself every 300
					// ms until the station names are loaded.
					new PoiResultHandler(this, arrayList).sendEmptyMessage(0);
				}
			}
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

	}
}
