/*
 * Closes the activity it was given on any click; the clicked view is ignored, so one instance can
 * serve several back buttons.
 */
package com.synera.tong.activity;

import android.view.View;

/**
 * Finishes the activity it was built with, whichever view was clicked.
 */
final class BackClickListener implements View.OnClickListener
{
    private MyFragmentActivity myFragmentActivity;

    BackClickListener(MyFragmentActivity activity)
    {
        myFragmentActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        myFragmentActivity.finish();
    }
}
