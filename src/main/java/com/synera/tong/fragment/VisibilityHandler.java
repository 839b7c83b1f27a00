/*
 * A Handler that makes the fragment's compatibility layout visible whenever any message arrives,
 * whatever its what value or contents.
 */
package com.synera.tong.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VisibilityHandler extends Handler {

	private SubwayFragment fragment;

	public VisibilityHandler(SubwayFragment f) {
		 fragment = f;
	}

	@Override
	public final void handleMessage(Message msg) {
		 fragment.compatibilityLayout.setVisibility(View.VISIBLE);
	}
}
