/*
 * POI overlay on the map. A tap at an index first goes through the base class's handling, then
 * asks the activity's poiSearch for that POI's details by its uid. Returning true marks the tap as
 * handled.
 */
package com.synera.tong.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.synera.tong.overlay.BasePoiOverlay;

final class PoiClickOverlay extends BasePoiOverlay {
    private StationArroundActivity stationActivity;
    public PoiClickOverlay(StationArroundActivity stationArroundActivity, BaiduMap map) {
        super(map);
        stationActivity = stationArroundActivity;
    }
    
    @Override
    public final boolean onPoiClick(int index) {
        super.onPoiClick(index);
        stationActivity.poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(getPoiResult().getAllPoi().get(index).uid));
        return true;
    }
}
