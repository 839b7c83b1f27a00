/*
 * Turns each location fix from the Baidu location client into a nearby POI search for a subway
 * station around that point. The search is built here, but the reply is handled entirely by the
 * listener object the subway fragment holds.
 */
package com.synera.tong.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

public final class BaiduLocationListener implements BDLocationListener {

    /**
     * Kept only so each search can be given the fragment's station listener.
     */
    private SubwayFragment fragment;

    public BaiduLocationListener(SubwayFragment subwayFragment) {
        this.fragment = subwayFragment;
    }

    /**
     * Searches for the subway station nearest the fix, within 5000 m; the result goes to the
     * fragment's PoiSearchListener.
     */
    @Override
    public final void onReceiveLocation(BDLocation bdLocation) {
        // A new PoiSearch is created for every fix. pageCapacity(1) asks for one POI per page, and
        // the result handler reads only the first entry.
        PoiSearch poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(fragment.stationSearchListener);
        poiSearch.searchNearby(new PoiNearbySearchOption().keyword("地铁站")
                .location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())).radius(5000).pageCapacity(1));
    }
}
