/*
 * Swallows every touch: onTouch always returns true, marking each event handled so views beneath
 * receive none.
 */
package com.synera.tong.activity.toast;

import android.view.MotionEvent;
import android.view.View;

/** 吞掉所有触摸事件，防止加载浮层下方的控件被点击 */
public final class TouchConsumer implements View.OnTouchListener {
	TouchConsumer() {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {

		return true;
	}
}
