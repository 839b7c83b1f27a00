/*
 * Calls storeDecryptKey for the activity on the current thread, then posts CityResultRunnable to
 * the UI thread to finish navigation.
 */
package com.synera.tong.activity;

final class LoadCityRunnable implements Runnable {
    final SelectCityActivity activity;
    LoadCityRunnable(SelectCityActivity activity){
        this.activity = activity;
    }
    @Override
    public final void run() {
        SelectCityActivity.storeDecryptKey(activity);
        activity.runOnUiThread(new CityResultRunnable(this));
    }
}
