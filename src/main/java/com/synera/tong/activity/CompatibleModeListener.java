package com.synera.tong.activity;

import com.synera.tong.widget.SwitchButton;

/**
 * Stores COMPATIBILITY_MODE as the inverse of the switch: on writes false, off writes true.
 */
final class CompatibleModeListener implements SwitchButton.OnCheckedChangeListener {
    private CompatibleActivity activity;
    public CompatibleModeListener(CompatibleActivity compatibleActivity) {
        this.activity = compatibleActivity;
    }
    @Override
    public final void onCheckedChanged(SwitchButton button, boolean isOn) {
        if(isOn==true) {
            activity.metroParameter.setBoolean("COMPATIBILITY_MODE", false);
        } else {
            activity.metroParameter.setBoolean("COMPATIBILITY_MODE", true);
        }
    }
    
}
