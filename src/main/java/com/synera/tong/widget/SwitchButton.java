/*
 * Adapts the platform Switch's checked-change callback to an interface that receives a
 * SwitchButton, so listeners get this view typed without a cast.
 */
package com.synera.tong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * A switch that reports its changes to its own listener type; a tap toggles it.
 */
public class SwitchButton extends Switch
{
    public interface OnCheckedChangeListener
    {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener)
    {
        // Passes this, typed as SwitchButton, in place of the CompoundButton the platform
        // supplies. Both refer to the same view.
        super.setOnCheckedChangeListener((button, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }
}
