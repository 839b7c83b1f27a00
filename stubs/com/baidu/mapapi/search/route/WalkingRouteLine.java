/* Stand-in for Baidu's search SDK (not served by any registry): plans a walking route as the straight line between its ends. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

/**
 * Only the two end nodes are kept here, unlike Baidu's WalkingRouteLine, which also gives the
 * route's steps, distance and duration.
 */
public class WalkingRouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;

    WalkingRouteLine(RouteNode starting, RouteNode terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
