/*
 * Rasterises the city's SVG subway picture into an RGB_565 bitmap the size of the picture, and
 * loads the station names. It then posts BitmapDisplayTask through runOnUiThread, which shows the
 * result.
 */
package com.synera.tong.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.polites.android.GestureImageView;

public final class BitmapRenderTask implements Runnable {

	final SubwayFragment fragment;

	public BitmapRenderTask(final SubwayFragment f) {
		fragment = f;
	}

	@Override
	public final void run() {
		fragment.subwayBitmap = Bitmap.createBitmap(SubwayFragment.homepageActivity.getSvgOfSubway()
				.getPicture().getWidth(),
				 SubwayFragment.homepageActivity.getSvgOfSubway().getPicture()
						.getHeight(), Bitmap.Config.RGB_565);
		final Canvas canvas = new Canvas(fragment.subwayBitmap);
		// RGB_565 has no alpha channel, so the canvas is filled white first to give the picture's
		// transparent areas a background.
		canvas.drawColor(Color.WHITE);
		canvas.drawPicture(SubwayFragment.homepageActivity.getSvgOfSubway().getPicture());
		canvas.save();
		canvas.restore();
		fragment.subwayImageView.readStations();
		// Filling stations here ends the 300 ms polling in PoiResultHandler, which waits while
		// this field is null.
		fragment.stations = GestureImageView.stationNames;
		
		SubwayFragment.homepageActivity.runOnUiThread(new BitmapDisplayTask(this));
	}
}
