/*
 * Shows the message as a short toast; like any toast, it must be called from a thread with a
 * Looper.
 */
package com.synera.tong.date;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils
{
    public static void showToast(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
