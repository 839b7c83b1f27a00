/* Stand-in for Baidu's map SDK (not served by any registry): keeps what the app sets, renders no map. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
