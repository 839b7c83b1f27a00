/*
 * Settings screen with a single switch that reflects the boolean "COMPATIBILITY_MODE" in the
 * shared preferences; on create it reads the stored value and sets the switch to match.
 */
package com.synera.tong.activity;

import android.os.Bundle;

import com.synera.tong.MetroParameter;
import com.synera.tong.R;
import com.synera.tong.widget.SwitchButton;

public class CompatibleActivity extends MyFragmentActivity
{
    MetroParameter metroParameter;
    private SwitchButton switchButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compatible);
        navText("兼容模式");
        metroParameter = MetroParameter.getInstance(this);
        boolean compatibleAble = metroParameter.getBoolean("COMPATIBILITY_MODE", false);
        switchButton = findViewById(R.id.switchbutton);
        // The listener is attached before setChecked below. If SwitchButton notifies on
        // programmatic changes, the restored state also goes through CompatibleModeListener.
        switchButton.setOnCheckedChangeListener(new CompatibleModeListener(this));
        // A stored true shows checked, false or absent shows unchecked.
        if (compatibleAble)
            switchButton.setChecked(true);
        else
            switchButton.setChecked(false);
    }
}
