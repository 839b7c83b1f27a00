/* Stand-in for Baidu's map SDK (not served by any registry): keeps what the app sets, renders no map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A change of map status; a NaN zoom or a null target leaves that part as it is.
 */
public class MapStatusUpdate {
    final float zoom;
    final LatLng target;

    MapStatusUpdate(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
