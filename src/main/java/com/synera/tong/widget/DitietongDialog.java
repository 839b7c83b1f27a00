/*
 * Exit dialog with two buttons: one finishes the host activity through DialogClickNo, the other
 * opens XieChengActivity through DialogClickYes.
 */
package com.synera.tong.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.synera.tong.R;

public final class DitietongDialog extends Dialog
{
	public DitietongDialog(Context context, int theme)
	{
		super(context, R.style.exit_dialog);
		// Both button ids must exist in dialog_exit, or the lookups below return null.
		setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_exit, null));
		findViewById(R.id.btn_exit_dialog_exit_app).setOnClickListener(new DialogClickNo(this, context));
		findViewById(R.id.btn_exit_dialog_download_xiecheng).setOnClickListener(new DialogClickYes(this, context));
	}
}
