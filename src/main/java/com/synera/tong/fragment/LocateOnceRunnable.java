/*
 * A Runnable that starts a location client bound to the fragment's activity, for a single position
 * request.
 */
package com.synera.tong.fragment;

import com.baidu.location.LocationClient;

/**
 * Asks once for the device's position; the fix goes to the fragment's BaiduLocationListener.
 */
final class LocateOnceRunnable implements Runnable {

   private SubwayFragment fragment;

   LocateOnceRunnable(final SubwayFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      // With no option set the scan span is 0, so the client stops after one fix.
      LocationClient locationClient = new LocationClient(fragment.getActivity());
      // The listener is registered before start so that the first fix reaches it.
      locationClient.registerLocationListener(fragment.locationListener);
      locationClient.start();
   }
}
