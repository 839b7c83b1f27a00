/*
 * Feedback screen. Its submit button is handled by FeedbackCommitClickListener, which gets this
 * activity and the input field; commit is the callback that shows thanks and closes the screen.
 */
package com.synera.tong.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.synera.tong.R;
import com.synera.tong.activity.toast.LoadingOverlay;

public class FeedBackActivity extends MyFragmentActivity
{
    private MyFragmentActivity hostActivity;

    /**
     * Called only after FeedbackCommitClickListener finds non-empty input; shows thanks, hides the loading
     * overlay and closes.
     */
    public final void commit()
    {
        LoadingOverlay.showToast(this, "感谢您的反馈！");
        hideLoading();
        finish();
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        navText("意见反馈");
        // The listener receives the advice field itself and decides from its text whether to call
        // commit.
        findViewById(R.id.btn_feedback_commit).setOnClickListener(new FeedbackCommitClickListener(this, (EditText) findViewById(R.id.edit_feedback_advise)));
    }

}
