/*
 * On a tap in the POI list, starts a walking-route search from the saved location to the tapped
 * POI. It also fills the destination panel with that POI's name, address and straight-line
 * distance.
 */
package com.synera.tong.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.utils.DistanceUtil;

final class WalkingRouteClickListener implements AdapterView.OnItemClickListener {

    private LocationPoiSearchListener listener;

    WalkingRouteClickListener(final LocationPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * index is used directly as a poiList index, so list rows must match poiList order. A missing
     * saved LOC_LATITUDE or LOC_LONGITUDE defaults to 0, which would start the route at 0,0.
     */
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int index,
                                  final long n) {
        //开始节点
        final PlanNode startPlanNode = PlanNode.withLocation(
                new LatLng(listener.fragment.parameters.getFloat("LOC_LATITUDE", 0.0f), listener.fragment.parameters.getFloat("LOC_LONGITUDE", 0.0f)));
        //终点节点
        final PlanNode endPlanNode = PlanNode.withLocation(listener.fragment.poiList.get(index).location);
        // This only starts the search; the route result is delivered to whatever listener
        // routePlanSearch was given.
        listener.fragment.routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(startPlanNode).to(endPlanNode));
        listener.fragment.destNameText.setText(listener.fragment.poiList.get(index).name);
        listener.fragment.destAddressText.setText(listener.fragment.poiList.get(index).address);
        // Distance is measured from searchCenter, not from the saved start location, and is
        // truncated to whole metres, so 1234.9 is shown as "1234米".
        listener.fragment.destDistanceText.setText((int)DistanceUtil.getDistance(listener.fragment.searchCenter,
                listener.fragment.poiList.get(index).location) + "米");
    }
}
