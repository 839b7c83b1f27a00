package com.synera.tong.fragment;

/**
 * Does nothing; the fragment argument is accepted and ignored.
 */
final class EmptyRunnable implements Runnable {

   EmptyRunnable(final SubwayFragment fragment) {
   }

   public final void run() {
   }
}
