/*
 * Empties the search screen's end field (autoEndView) when the attached view is clicked, leaving
 * the start field untouched.
 */
package com.synera.tong.activity;

import android.view.View;

public final class ClearEndClickListener implements View.OnClickListener {
    private SearchActivity searchActivity;
    public ClearEndClickListener(SearchActivity searchActivity){
        this.searchActivity = searchActivity;
    }

    @Override
    public final void onClick(View v) {
        searchActivity.autoEndView.setText("");
    }
}
