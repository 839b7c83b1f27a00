/*
 * Holds a start and end station name until run, then asks the subway map view to search a path
 * between them.
 */
package com.synera.tong.fragment;

public final class SearchPathRunnable implements Runnable {

   private SubwayFragment fragment;
   private String startStr;
   private String endStr;

   /**
    * Both names are captured at construction, so the search uses the values from that moment.
    */
   SearchPathRunnable(final SubwayFragment fragment, final String startStation, final String endStation) {
      this.fragment = fragment;
      this.startStr = startStation;
      this.endStr = endStation;
   }

   public final void run() {
      fragment.subwayImageView.startSearchPath(this.startStr, this.endStr, true);
   }
}
