/*
 * Starts XieChengActivity from the dialog's context when its button is clicked, leaving the dialog
 * and the current activity as they are.
 */
package com.synera.tong.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.synera.tong.activity.XieChengActivity;

public final class DialogClickYes implements View.OnClickListener
{
	private Context mContext;

	DialogClickYes(DitietongDialog dialog, Context context)
	{
		this.mContext = context;
	}

	@Override
	public final void onClick(View v)
	{
		// The cast requires the context passed to DitietongDialog to be an Activity.
		Activity activity = (Activity) mContext;
		Intent intent = new Intent();
		// 下载携程Activity
		intent.setClass(activity, XieChengActivity.class);
		activity.startActivity(intent);
	}
}
