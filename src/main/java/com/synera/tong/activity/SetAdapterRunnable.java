/*
 * Runs on the UI thread after LoadStationsRunnable builds the suggestion adapter, and attaches
 * that one adapter to both the start and end fields so they offer the same stations.
 */
package com.synera.tong.activity;

import android.widget.SimpleAdapter;

final class SetAdapterRunnable implements Runnable {
    private SimpleAdapter simpleAdapter;
    private LoadStationsRunnable parentTask;

    SetAdapterRunnable(LoadStationsRunnable loadStationsRunnable, SimpleAdapter simpleAdapter){
        this.parentTask = loadStationsRunnable;
        this.simpleAdapter = simpleAdapter;
    }

    @Override
    public final void run() {
        parentTask.searchActivity.autoStartView.setAdapter(simpleAdapter);
        parentTask.searchActivity.autoEndView.setAdapter(simpleAdapter);
    }
}
