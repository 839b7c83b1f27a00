/*
 * Handles POI results for the location map. On success it replaces the map contents with a result
 * overlay, fills the POI list, wires item taps to a walking-route search, and shows the info
 * panel. A null or not-found result shows a toast, and any other error code is ignored. The
 * fragment field is package-visible so WalkingRouteClickListener can reach poiList and the views
 * through this listener.
 */
package com.synera.tong.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.synera.tong.R;

public final class LocationPoiSearchListener implements OnGetPoiSearchResultListener {

    final LocationFragment fragment;

    public LocationPoiSearchListener(final LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGetPoiResult(final PoiResult result) {
        if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Clearing the map removes earlier markers and routes before the new overlay is
                // added.
                this.fragment.baiduMap.clear();
                this.fragment.placeLayout.setVisibility(View.GONE);
                final PoiResultOverlay poiOverlay = new PoiResultOverlay(fragment, this.fragment.baiduMap);
                poiOverlay.setData(result);
                poiOverlay.addToMap();
                this.fragment.poiList.clear();
                // poiList now points at the new results, and the adapter and click listener built
                // next both read it.
                this.fragment.poiList = result.getAllPoi();
                this.fragment.poiListView.setAdapter(new PoiListAdapter(this.fragment));
                this.fragment.poiListView
                        .setOnItemClickListener(new WalkingRouteClickListener(this));
                // The info panel is shown, and the location button and zoom layouts are anchored
                // ABOVE it so the panel does not cover them.
                this.fragment.infoLayout.setVisibility(View.VISIBLE);
                this.fragment.closeText.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) this.fragment.locationButtonLayout
                        .getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.layout_location_info);
                ((RelativeLayout.LayoutParams) this.fragment.zoomLayout.getLayoutParams())
                        .addRule(RelativeLayout.ABOVE, R.id.layout_location_info);
            }
        } else {
            // Reached for a null result or RESULT_NOT_FOUND.
            Toast.makeText(this.fragment.getActivity(), "未找到结果(请确保开启定位权限)", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The detail and indoor callbacks are left empty because only the nearby list result is used.
     */
    @Override
    public final void onGetPoiDetailResult(final PoiDetailResult result) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
