/*
 * Holds a station name and a start-or-end flag until run, then selects that station on the subway
 * map view.
 */
package com.synera.tong.fragment;

public final class SelectStationRunnable implements Runnable {

   private SubwayFragment fragment;
   private String stationName;
   /**
    * Passed unchanged to selectStation to choose whether the station is set as start or end.
    */
   private boolean isStart;

   SelectStationRunnable(final SubwayFragment fragment, final String stationName, final boolean isStart)
   {
      this.fragment = fragment;
      this.stationName = stationName;
      this.isStart = isStart;
   }

   public final void run() {
      fragment.subwayImageView.selectStation(this.stationName, this.isStart);
   }
}
