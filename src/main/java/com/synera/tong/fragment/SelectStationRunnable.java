package com.synera.tong.fragment;

/**
 * Posts a station choice to subwayImageView; isStart is passed through unchanged.
 */
public final class SelectStationRunnable implements Runnable {

   private SubwayFragment fragment;
   private String startStation;
   private boolean isStart;

   SelectStationRunnable(final SubwayFragment fragment, final String startStation, final boolean isStart)
   {
      this.fragment = fragment;
      this.startStation = startStation;
      this.isStart = isStart;
   }

   public final void run() {
      fragment.subwayImageView.selectStation(this.startStation, this.isStart);
   }
}
