/*
 * Default confirm-button handler that only dismisses its ConfirmDialog; setConfirmButton can
 * replace it with another listener.
 */
package com.synera.tong.widget;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener
{
	private ConfirmDialog dialog;

	ConfirmClickListener(ConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.dismiss();
	}
}
