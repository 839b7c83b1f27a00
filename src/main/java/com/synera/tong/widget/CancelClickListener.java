/*
 * Closes its ConfirmDialog when the cancel button is clicked; ConfirmDialog attaches one in its
 * constructor.
 */
package com.synera.tong.widget;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener
{
	private ConfirmDialog dialog;

	CancelClickListener(ConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.dismiss();
	}
}
