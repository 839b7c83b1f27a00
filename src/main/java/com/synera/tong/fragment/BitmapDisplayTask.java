/*
 * Does the UI-thread part of loading the subway map. It shows the rendered bitmap, fits it to the
 * view, fades it in over 300 ms and then builds the line list.
 */
package com.synera.tong.fragment;

import android.view.animation.AlphaAnimation;

final class BitmapDisplayTask implements Runnable {

	private BitmapRenderTask task;
	
	public BitmapDisplayTask(final BitmapRenderTask task) {
		this.task = task;
	}

	public final void run() {
		task.fragment.subwayImageView.setImageBitmap( task.fragment.subwayBitmap);
		task.fragment.subwayImageView.fitMap();
		
		final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(300L);
		task.fragment.subwayImageView.startAnimation(alphaAnimation);
		task.fragment.setupLineAdapter();
		
	}
}
