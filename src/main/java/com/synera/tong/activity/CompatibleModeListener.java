/*
 * Persists the compatibility switch through the activity's metroParameter on each change, so the
 * stored flag always follows the most recent toggle.
 */
package com.synera.tong.activity;

import com.synera.tong.widget.SwitchButton;

/**
 * Stores COMPATIBILITY_MODE as the switch shows it: on writes true, off writes false.
 */
final class CompatibleModeListener implements SwitchButton.OnCheckedChangeListener {
    /**
     * Kept only to reach the activity's metroParameter store.
     */
    private CompatibleActivity activity;
    public CompatibleModeListener(CompatibleActivity compatibleActivity) {
        this.activity = compatibleActivity;
    }
    @Override
    public final void onCheckedChanged(SwitchButton button, boolean isOn) {
        // The value is written inside the callback itself, once per change.
        if(isOn==true) {
            activity.metroParameter.setBoolean("COMPATIBILITY_MODE", true);
        } else {
            activity.metroParameter.setBoolean("COMPATIBILITY_MODE", false);
        }
    }
    
}
