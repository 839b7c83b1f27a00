package com.synera.tong.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Shows the nearest station once station names are loaded, using the first POI of a search result.
 */
public final class PoiResultHandler extends Handler {

	private PoiSearchListener listener;
	private List<PoiInfo> results;

	public PoiResultHandler(final PoiSearchListener listener, final List<PoiInfo> results) {
		this.listener = listener;
		this.results = results;
	}

	@Override
	public final void handleMessage(final Message msg) {
		
		// Station names are not loaded yet; try again later
		if (this.listener.fragment.stations == null) {
			// Retries every 300 ms with no upper limit until BitmapRenderTask sets stations.
			this.sendEmptyMessageDelayed(0, 300L);
			return;
		}
		// Only the first POI is considered, and only if its name matches a known station.
		String name = this.results.get(0).name;
		if (this.listener.fragment.stations.contains(name)) {
			this.listener.fragment.nearbySubwayTextView.setText(name);
			final int selectCount = this.listener.fragment.subwayImageView.selectedCount();
			// The fade-in runs only when subwayImageView.selectedCount() returns 0 and the layout is still
			// hidden, so repeated results don't restart the animation.
			if (selectCount == 0 && this.listener.fragment.nearbySubwayLayout.getVisibility() != View.VISIBLE) {
				this.listener.fragment.nearbySubwayLayout.setVisibility(View.VISIBLE);
				final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
				alphaAnimation.setDuration(300L);
				this.listener.fragment.nearbySubwayLayout.startAnimation(alphaAnimation);
			}
			this.listener.fragment.subwayImageView.markNearestStation(name);
		}
	}
}
