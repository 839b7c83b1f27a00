/* Stand-in for Baidu's search SDK (not served by any registry): plans a walking route as the straight line between its ends. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Results reach the listener set at the time of the search, on the main thread, after the search
 * call has returned.
 */
public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * One route line, straight from the start to the end.
     */
    public void walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.getRouteLines().add(new WalkingRouteLine(RouteNode.location(option.from.location),
                RouteNode.location(option.to.location)));
        final OnGetRoutePlanResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetWalkingRouteResult(result);
            }
        });
    }

    /**
     * Routes not yet delivered are dropped.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
