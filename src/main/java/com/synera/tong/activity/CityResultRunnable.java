/*
 * Runs on the UI thread once LoadCityRunnable has stored the key, and branches on
 * loader.activity.fromActivity: "SettingsActivity" returns RESULT_OK and closes, "FlashActivity"
 * clears FIRST_USE_v3.2.0 and opens HomepageActivity, and any other value leaves the screen open.
 */
package com.synera.tong.activity;

import android.app.Activity;
import android.content.Intent;

final class CityResultRunnable implements Runnable {
    private LoadCityRunnable loader;
    CityResultRunnable(LoadCityRunnable loadCityRunnable){
        loader = loadCityRunnable;
    }

    @Override
    public final void run() {
        if (loader.activity.fromActivity.equals("SettingsActivity")) {
            loader.activity.setResult(Activity.RESULT_OK);
            loader.activity.finish();
        } else if(loader.activity.fromActivity.equals("FlashActivity")){
        	loader.activity.metroParameter.setBoolean("FIRST_USE_v3.2.0", false);
        	Intent intent = new Intent();
            intent.setClass(loader.activity, HomepageActivity.class);
            loader.activity.startActivity(intent);
            loader.activity.finish();
        }
    }
}
