/*
 * A Runnable that closes the soft keyboard of the given activity, so the hiding can be posted to a
 * handler or a view.
 */
package com.synera.tong.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard for the activity's window; HIDE_NOT_ALWAYS leaves it open when the user
 * opened it explicitly.
 */
public final class HideKeyboardRunnable implements Runnable
{
    private MyFragmentActivity myFragmentActivity;

    HideKeyboardRunnable(MyFragmentActivity activity)
    {
        myFragmentActivity = activity;
    }

    /**
     * Uses the decor view's application window token, so it does not depend on which view has
     * focus.
     */
    @Override
    public final void run()
    {
        ((InputMethodManager) myFragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(myFragmentActivity.getWindow().getDecorView().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
