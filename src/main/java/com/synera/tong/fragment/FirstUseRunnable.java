/*
 * Records in the app's MetroParameter store that the first-use step is done, by setting
 * FIRST_USE_ONCE to false.
 */
package com.synera.tong.fragment;

import com.synera.tong.MetroParameter;

final class FirstUseRunnable implements Runnable {

	private SubwayFragment fragment;
	
	FirstUseRunnable(final SubwayFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void run() {

		MetroParameter.getInstance(this.fragment.getActivity()).setBoolean("FIRST_USE_ONCE", false);
	}
}
