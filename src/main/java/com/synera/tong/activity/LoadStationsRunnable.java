package com.synera.tong.activity;

import android.widget.SimpleAdapter;

import com.synera.tong.R;

/**
 * Loads the station names into stationNames, builds the suggestion adapter, then attaches it on the UI
 * thread.
 */
public final class LoadStationsRunnable implements Runnable {
    
    final SearchActivity searchActivity;
    public LoadStationsRunnable(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
    
    @Override
    public final void run() {
        // stationNames is filled first so the text watchers can recognise complete names.
        for (int i = 0; i < searchActivity.stationArr.length; ++i) {
            searchActivity.stationNames.add(searchActivity.stationArr[i]);
        }
        // The stationName key maps to text_station_name, which the suggestion click listeners read
        // back.
        final SimpleAdapter mSearchAdapter = new SimpleAdapter(searchActivity,
                SearchActivity.buildSearchIndex(searchActivity, searchActivity.stationArr), R.layout.item_hint, new String[] {
                "searchText", "stationName" }, new int[] { R.id.text_search,
        R.id.text_station_name });
        searchActivity.runOnUiThread(new SetAdapterRunnable(this, mSearchAdapter));
    }
}
