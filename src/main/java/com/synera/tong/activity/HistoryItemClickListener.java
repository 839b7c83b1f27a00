/*
 * Copies a tapped history entry back into the search form. The start and end names fill the two
 * fields, a missing side clears its field, and both suggestion lists are then closed.
 */
package com.synera.tong.activity;

import android.view.View;
import android.widget.AdapterView;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private SearchActivity activity;
    public HistoryItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
    @Override
    public final void onItemClick(AdapterView<?> list, final View view,
            final int position, final long id) {
        // id is cast to an index, which works because HistoryAdapter.getItemId returns the
        // position itself.
        Object startStationTxt = activity.historyItems.get((int) id).get("startStation"), endStationTxt = activity.historyItems.get((int) id).get("endStation");
        if(startStationTxt!=null) {
            activity.autoStartView.setText(startStationTxt.toString());
        } else {
            activity.autoStartView.setText("");
        }
        if(endStationTxt!=null) {
            activity.autoEndView.setText(endStationTxt.toString());
        } else {
            activity.autoEndView.setText("");
        }
        // Closing both lists after setting the text keeps them from staying open over the filled
        // fields.
        activity.autoStartView.clearListSelection();
        activity.autoStartView.dismissDropDown();
        activity.autoEndView.clearListSelection();
        activity.autoEndView.dismissDropDown();
    }
}
