/*
 * Handles a pick from a three-item list dialog about the selected start station. Item 0 asks to
 * set it as home, 1 asks to set it as company, and 2 asks to clear the common places. Each case
 * shows a ConfirmDialog whose confirm button gets the matching listener along with this object and
 * the dialog. Any other index shows nothing.
 */
package com.synera.tong.fragment;

import android.content.DialogInterface;

import com.synera.tong.widget.ConfirmDialog;

public final class OftenLocation implements DialogInterface.OnClickListener {

    final SubwayFragment subwayFragment;

	OftenLocation(SubwayFragment subwayFragment) {
		this.subwayFragment = subwayFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ConfirmDialog confirmDialog = new ConfirmDialog(SubwayFragment.homepageActivity);
		if (which == 0) {
			confirmDialog.setConfirmButton("确定", new HomePlaceClickListener(this, confirmDialog));
			confirmDialog.setMessage("将" + subwayFragment.subwayImageView.selectedStartStation() + "设置为您的家吗？");
			confirmDialog.show();
		} else if (which == 1) {
			confirmDialog.setConfirmButton("确定", new CompanyPlaceClickListener(this, confirmDialog));
			confirmDialog.setMessage("将" + subwayFragment.subwayImageView.selectedStartStation() + "设置为您的公司吗？");
			confirmDialog.show();
		} else if (which == 2) {
			confirmDialog.setConfirmButton("确定", new ClearPlacesClickListener(this, confirmDialog));
			confirmDialog.setMessage("确定清空常用地点吗？");
			confirmDialog.show();
		}
	}
}
