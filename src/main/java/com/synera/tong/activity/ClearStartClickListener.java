/*
 * Empties the search screen's start field (autoStartView) when the attached view is clicked,
 * leaving the end field as it is.
 */
package com.synera.tong.activity;

import android.view.View;

public final class ClearStartClickListener implements View.OnClickListener {
    private SearchActivity searchActivity;
    public ClearStartClickListener(SearchActivity searchActivity){
        this.searchActivity = searchActivity;
    }

    @Override
    public final void onClick(View v) {
        searchActivity.autoStartView.setText("");
    }
}
