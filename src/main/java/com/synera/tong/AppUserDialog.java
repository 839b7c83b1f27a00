/*
 * Shows the dialog_user layout in the dialog style; setting the content in the constructor means
 * its views can be found as soon as the dialog exists.
 */
package com.synera.tong;

import android.app.Dialog;
import android.content.Context;

/**
 * The agreement dialog: its text (tishi_detail) and buttons (btn_agree, btn_exitapp) are filled by
 * DiyiActivity.
 */
public final class AppUserDialog extends Dialog
{
    public AppUserDialog(Context context)
    {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_user);
    }
}
