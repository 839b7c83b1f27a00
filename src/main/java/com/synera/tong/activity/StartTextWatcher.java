package com.synera.tong.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Closes the start field's suggestion list once its text exactly matches a name in stationNames, so a
 * completed name stops showing suggestions.
 */
public final class StartTextWatcher implements TextWatcher {
    private SearchActivity searchActivity;
    public StartTextWatcher(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (searchActivity.stationNames.contains(s.toString())) {
            searchActivity.autoStartView.clearListSelection();
            searchActivity.autoStartView.dismissDropDown();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also runs during edits, so the list closes as soon as a full name is typed, before
        // afterTextChanged.
        if (searchActivity.stationNames.contains(s.toString())) {
            searchActivity.autoStartView.clearListSelection();
            searchActivity.autoStartView.dismissDropDown();
        }
    }
}
