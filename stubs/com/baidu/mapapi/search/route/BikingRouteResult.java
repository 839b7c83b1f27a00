/* Stand-in for Baidu's search SDK (not served by any registry): plans a walking route as the straight line between its ends. */
package com.baidu.mapapi.search.route;

/**
 * Never delivered: only walking routes are planned.
 */
public class BikingRouteResult {
}
