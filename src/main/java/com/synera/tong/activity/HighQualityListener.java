/*
 * Persists the quality switch through the activity's metroParameter on each change, so the stored
 * flag always follows the most recent toggle.
 */
package com.synera.tong.activity;

import com.synera.tong.widget.SwitchButton;

/**
 * Stores HIGH_QUALITY_MODE as the switch shows it: on writes true, off writes false.
 */
final class HighQualityListener implements SwitchButton.OnCheckedChangeListener {
    /**
     * Kept only to reach the activity's metroParameter store.
     */
    private HighQualityActivity activity;
    public HighQualityListener(HighQualityActivity highQualityActivity) {
        this.activity = highQualityActivity;
    }
    @Override
    public final void onCheckedChanged(SwitchButton button, boolean isOn) {
        // The value is written inside the callback itself, once per change.
        if(isOn==true) {
            activity.metroParameter.setBoolean("HIGH_QUALITY_MODE", true);
        } else {
            activity.metroParameter.setBoolean("HIGH_QUALITY_MODE", false);
        }
        
    }

}
