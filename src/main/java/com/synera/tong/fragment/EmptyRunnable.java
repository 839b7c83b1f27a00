package com.synera.tong.fragment;

import com.baidu.location.LocationClient;

/**
 * Asks once for the device's position; the fix goes to the fragment's BaiduLocationListener.
 */
final class EmptyRunnable implements Runnable {

   private SubwayFragment fragment;

   EmptyRunnable(final SubwayFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      // With no option set the scan span is 0, so the client stops after one fix.
      LocationClient locationClient = new LocationClient(fragment.getActivity());
      locationClient.registerLocationListener(fragment.scrollListener);
      locationClient.start();
   }
}
