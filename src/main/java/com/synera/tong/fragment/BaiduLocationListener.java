package com.synera.tong.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public final class BaiduLocationListener implements BDLocationListener {

    private SubwayFragment fragment;

    public BaiduLocationListener(SubwayFragment subwayFragment) {
        this.fragment = subwayFragment;
    }

    /**
     * Location fixes are received and dropped; no state changes.
     */
    @Override
    public final void onReceiveLocation(BDLocation bdLocation) {
    }
}
