/*
 * Finishes the activity the dialog was built with; the context must be an Activity or the cast in
 * onClick throws ClassCastException.
 */
package com.synera.tong.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class DialogClickNo implements View.OnClickListener
{
	private Context mContext;

	DialogClickNo(DitietongDialog dialog, Context context)
	{
		mContext = context;
	}

	@Override
	public final void onClick(View v)
	{
		((Activity) mContext).finish();
	}
}
