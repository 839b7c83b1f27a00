/*
 * A Runnable that moves from the splash screen to HomepageActivity, so the switch can be posted to
 * run later.
 */
package com.synera.tong.activity;

import android.content.Intent;

/**
 * Opens the home page and finishes the splash screen, so Back does not return to it.
 */
final class OpenHomepageRunnable implements Runnable {
	private SplashActivity activity;
	OpenHomepageRunnable(SplashActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		final Intent intent = new Intent();
        intent.setClass(activity, HomepageActivity.class);
        activity.startActivity(intent);
        // finish is called after startActivity, so the home page is already launching when the
        // splash screen closes.
        activity.finish();
	}
}
