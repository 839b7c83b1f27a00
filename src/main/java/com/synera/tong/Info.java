/*
 * Shows either the privacy policy or the user agreement, chosen by the intent's "key" extra; any
 * other value, or none, gives the user agreement.
 */
package com.synera.tong;

import android.os.Bundle;
import android.widget.TextView;

import com.synera.tong.activity.MyFragmentActivity;

/**
 * Shows the privacy policy for the extra key "yinsi" and the user agreement for "yonghu".
 */
public class Info extends MyFragmentActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // equals is called on the literal, so a missing extra gives false instead of throwing.
        boolean yinsi = "yinsi".equals(getIntent().getStringExtra("key"));
        navText(getString(yinsi ? R.string.info_yinsi_title : R.string.info_yonghu_title));
        ((TextView) findViewById(R.id.text_info_content)).setText(yinsi ? R.string.info_yinsi : R.string.info_yonghu);
    }
}
