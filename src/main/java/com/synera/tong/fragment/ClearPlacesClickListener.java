/*
 * Confirm button of a dialog that forgets both saved common places. It closes the dialog, writes
 * empty strings under the home and company keys, then resets the subway view.
 */
package com.synera.tong.fragment;

import android.view.View;

import com.synera.tong.widget.ConfirmDialog;

final class ClearPlacesClickListener implements View.OnClickListener {

	private ConfirmDialog confirmDialog;
	private OftenLocation oftenLocation;
	
	ClearPlacesClickListener(final OftenLocation oftenLocation, final ConfirmDialog dialog) {
		this.oftenLocation = oftenLocation;
		this.confirmDialog = dialog;
	}

	public final void onClick(final View view) {
		this.confirmDialog.dismiss();
		// The keys are overwritten with empty strings rather than removed.
		oftenLocation.subwayFragment.metroParameter.setString("COMMON_PLACE_HOME", "");
		oftenLocation.subwayFragment.metroParameter.setString("COMMON_PLACE_COMPANY", "");
		oftenLocation.subwayFragment.clearSubway();
	}
}
