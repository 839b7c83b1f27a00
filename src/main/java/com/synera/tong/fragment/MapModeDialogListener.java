/*
 * Handles a choice in the map-mode dialog. Item 0 sets the normal map and item 1 sets satellite;
 * the chosen index is then saved and the dialog closed.
 */
package com.synera.tong.fragment;

import android.content.DialogInterface;

import com.baidu.mapapi.map.BaiduMap;

public final class MapModeDialogListener implements DialogInterface.OnClickListener {

   private LocationFragment fragment;

   public MapModeDialogListener(final LocationFragment f) {
      fragment = f;
   }

   public final void onClick(final DialogInterface dialogInterface, final int n) {
      if (n == 0) {
         fragment.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
      }
      else if (n == 1) {
         fragment.baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
      }
      // Any other index is still saved under LOCATION_MAP_MODE, even though the map type is left
      // unchanged.
      fragment.parameters.setInt("LOCATION_MAP_MODE", n);
      dialogInterface.dismiss();
   }
}
