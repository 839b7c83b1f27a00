/*
 * A bare FragmentActivity with no content view. It lets the system choose the orientation and
 * fetches the layout inflater.
 */
package com.synera.tong.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class TestFragmentActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getLayoutInflater();
    }
}
