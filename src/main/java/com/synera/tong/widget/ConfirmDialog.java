/*
 * Shows a scrollable message with confirm and cancel buttons, both of which dismiss the dialog
 * until setConfirmButton swaps the confirm handler.
 */
package com.synera.tong.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synera.tong.R;

public final class ConfirmDialog extends Dialog
{
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * Text shown before setMessage is called; setMessage changes only the view, not this field.
	 */
	private String message = " "; // 默认为空格

	public ConfirmDialog(Context context)
	{

		super(context, R.style.dialog);
		// The layout must be set before the findViewById calls below, or they find no views.
		setContentView(R.layout.dialog_confirm);
		messageView = findViewById(R.id.confirm_dialog_content);
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		confirmButton = findViewById(R.id.confirm_dialog_confirm);
		cancelButton = findViewById(R.id.confirm_dialog_cancel);
		messageView.setText(message);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	public final void setMessage(String message)
	{
		messageView.setText(message);
	}

	/**
	 * Replaces the default dismissing listener, so after this call the dialog stays open on
	 * confirm unless the given listener dismisses it.
	 */
	public final void setConfirmButton(String text, View.OnClickListener listener)
	{
		confirmButton.setText(text);
		confirmButton.setOnClickListener(listener);
	}
}
