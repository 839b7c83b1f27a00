package com.synera.tong.activity;

import com.synera.tong.widget.SwitchButton;

/**
 * Stores HIGH_QUALITY_MODE as the inverse of the switch: on writes false, off writes true.
 */
final class HighQualityListener implements SwitchButton.OnCheckedChangeListener {
    private HighQualityActivity activity;
    public HighQualityListener(HighQualityActivity highQualityActivity) {
        this.activity = highQualityActivity;
    }
    @Override
    public final void onCheckedChanged(SwitchButton button, boolean isOn) {
        if(isOn==true) {
            activity.metroParameter.setBoolean("HIGH_QUALITY_MODE", false);
        } else {
            activity.metroParameter.setBoolean("HIGH_QUALITY_MODE", true);
        }
        
    }

}
