/*
 * Handles the submit button on the feedback screen: it checks the given field and either shows a
 * prompt or starts the activity's commit.
 */
package com.synera.tong.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class FeedbackCommitClickListener implements View.OnClickListener
{
    private FeedBackActivity mFeedBackActivity;
    private EditText mEditText;

    /**
     * Keeps the field itself rather than its text, so each click reads what is typed at that
     * moment.
     */
    FeedbackCommitClickListener(FeedBackActivity feedBackActivity, EditText editText)
    {
        mFeedBackActivity = feedBackActivity;
        mEditText = editText;
    }

    @Override
    public final void onClick(View view)
    {
        // Whitespace-only input counts as empty and only shows a prompt.
        if (TextUtils.isEmpty(mEditText.getText().toString().trim()))
        {
            mFeedBackActivity.showToast("请说点什么吧");
        }
        else
        {
            // Loading is shown first; commit() hides it again before finishing.
            mFeedBackActivity.showLoading();
            mFeedBackActivity.commit();
        }
    }
}
