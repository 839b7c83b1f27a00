package com.synera.tong.activity;

import android.view.View;

/**
 * Finishes the activity it was built with, whichever view was clicked.
 */
final class CloseAd implements View.OnClickListener
{
    private MyFragmentActivity myFragmentActivity;

    CloseAd(MyFragmentActivity activity)
    {
        myFragmentActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        myFragmentActivity.finish();
    }
}
