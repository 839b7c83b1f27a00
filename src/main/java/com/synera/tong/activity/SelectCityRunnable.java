/*
 * Runs from the splash screen's delayed handler. It opens city selection with "from" set to
 * "FlashActivity", which hides the back button there, then finishes the splash screen.
 */
package com.synera.tong.activity;

import android.content.Intent;

import com.synera.tong.R;

final class SelectCityRunnable implements Runnable {
	private SplashActivity splashActivity;
	
	SelectCityRunnable(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}
	
	@Override
	public final void run() {
		Intent intent = new Intent();
		intent.setClass(this.splashActivity, SelectCityActivity.class);
		intent.putExtra("from", "FlashActivity");
		this.splashActivity.startActivity(intent);
		// Called right after startActivity, so the push-right animation applies to this
		// transition.
		this.splashActivity.overridePendingTransition(
			R.anim.push_right_in, R.anim.push_right_out);
		this.splashActivity.finish();
	}
}
