/*
 * Click handler for SearchActivity's search button. It sends the chosen start and end back to the
 * caller as the activity result and closes the screen.
 */
package com.synera.tong.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
	 private SearchActivity searchActivity;
		
	public SearchClickListener(SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public final void onClick(View v) {
    	
		// Reuses SearchActivity's launching intent, so its original extras go back to the caller
		// along with the new "start" and "end" values.
		Intent intent=searchActivity.getIntent();
    	String start = searchActivity.autoStartView.getText().toString();

		// An empty start field falls back to mStart. If both are empty, "start" is sent as an
		// empty string, and "end" may be empty too.
		if(TextUtils.isEmpty(start)) {
			if(!TextUtils.isEmpty(searchActivity.mStart)) {
				start = searchActivity.mStart;
			}
		}
		
		intent.putExtra("start", start);
    	intent.putExtra("end", searchActivity.autoEndView.getText().toString());
    	searchActivity.setResult(Activity.RESULT_OK,intent);
    	searchActivity.hideSoftKeyboard();
    	searchActivity.finish();
	}
}
