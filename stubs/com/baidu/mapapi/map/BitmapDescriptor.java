/* Stand-in for Baidu's map SDK (not served by any registry): keeps what the app sets, renders no map. */
package com.baidu.mapapi.map;

/**
 * An image for the map, kept as its resource id.
 */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
