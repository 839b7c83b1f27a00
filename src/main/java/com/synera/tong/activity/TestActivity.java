/*
 * A screen that only shows the splash layout on top of MyFragmentActivity's setup, with no logic
 * of its own.
 */
package com.synera.tong.activity;

import android.os.Bundle;

import com.synera.tong.R;

public class TestActivity extends MyFragmentActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
