/*
 * Returns true for every touch event, so a view carrying this listener keeps touches for itself
 * and they do not pass to the views beneath it.
 */
package com.synera.tong.model;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消耗点击事件监听器
 */
public final class ConsumeTouchListener implements View.OnTouchListener {

    /**
     * Package-private, so only classes in this package can create one.
     */
    ConsumeTouchListener() {}

    /**
     * 重载OnTouch监听处理方法，返回true消耗点击事件
     * 
     * @see android.view.View.OnTouchListener#onTouch(android.view.View,
     *      android.view.MotionEvent)
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
