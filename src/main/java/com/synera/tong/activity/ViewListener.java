/*
 * Every attached view reports each touch as handled, so the touch stops there. The constructor
 * keeps nothing from its activity argument.
 */
package com.synera.tong.activity;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event
public final class ViewListener implements View.OnTouchListener {
    ViewListener(final MyFragmentActivity activity){
        
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
