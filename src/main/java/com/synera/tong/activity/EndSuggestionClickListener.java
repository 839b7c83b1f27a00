/*
 * Handles taps in the end-station suggestion list by writing the chosen station name into the
 * search screen's autoEndView.
 */
package com.synera.tong.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.synera.tong.R;

/**
 * Copies the tapped suggestion into the end field, taking the name from the row's
 * text_station_name view rather than from adapter data.
 */
public final class EndSuggestionClickListener implements AdapterView.OnItemClickListener {
    private SearchActivity searchActivity;
    public EndSuggestionClickListener(SearchActivity searchActivity){
        this.searchActivity = searchActivity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> list, final View view, final int position, final long id) {
        // The row view must contain text_station_name; position and id are not used.
        searchActivity.autoEndView.setText(((TextView)view.findViewById(R.id.text_station_name)).getText().toString());
        // Moving the cursor to the end lets typing continue after the chosen name.
        searchActivity.autoEndView.setSelection(searchActivity.autoEndView.getText().toString().length());
    }
}
