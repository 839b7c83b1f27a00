/*
 * Confirm button that saves the station selected as start on the subway map as the company place.
 * It then shows a success toast and calls clearSubway.
 */
package com.synera.tong.fragment;

import android.view.View;

import com.synera.tong.widget.ConfirmDialog;

final class CompanyPlaceClickListener implements View.OnClickListener {

	private ConfirmDialog confirmDialog;
	private OftenLocation oftenLocation;

	
	CompanyPlaceClickListener(final OftenLocation oftenLocation, final ConfirmDialog dialog) {
		this.oftenLocation = oftenLocation;
		this.confirmDialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		this.confirmDialog.dismiss();
		// Any earlier company place under this key is overwritten. The value is read before
		// clearSubway runs.
		oftenLocation.subwayFragment.metroParameter.setString("COMMON_PLACE_COMPANY", oftenLocation.subwayFragment.subwayImageView.selectedStartStation());

		SubwayFragment.homepageActivity.showToast("设置成功");

		oftenLocation.subwayFragment.clearSubway();
	}
}
