/*
 * Settings screen with a single switch that reflects the boolean "HIGH_QUALITY_MODE" in the shared
 * preferences; on create it reads the stored value and sets the switch to match.
 */
package com.synera.tong.activity;

import android.os.Bundle;

import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.widget.SwitchButton;

public class HighQualityActivity extends MyFragmentActivity
{
    MetroParameter metroParameter;
    private SwitchButton switchButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_quality);
        navText("高清模式");
        metroParameter = MetroParameter.getInstance(this);
        boolean highQualityMode = metroParameter.getBoolean("HIGH_QUALITY_MODE", false);
        switchButton = findViewById(R.id.switchbutton);
        // The listener is attached before setChecked below. If SwitchButton notifies on
        // programmatic changes, the restored state also goes through HighQualityListener.
        switchButton.setOnCheckedChangeListener(new HighQualityListener(this));
        // A stored true shows checked, false or absent shows unchecked.
        if (highQualityMode)
            switchButton.setChecked(true);
        else
            switchButton.setChecked(false);
    }
}
