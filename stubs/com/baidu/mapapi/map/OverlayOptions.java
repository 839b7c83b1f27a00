/* Stand-in for Baidu's map SDK (not served by any registry): keeps what the app sets, renders no map. */
package com.baidu.mapapi.map;

/**
 * What BaiduMap.addOverlay turns into an overlay.
 */
public abstract class OverlayOptions {
    abstract Overlay create();
}
