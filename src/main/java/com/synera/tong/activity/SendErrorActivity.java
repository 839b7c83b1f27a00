/*
 * Screen for reporting a route error with four category checkboxes and a free-text description.
 * The commit button's listener is given all five fields and this activity, and calls submitError
 * to thank the user and close.
 */
package com.synera.tong.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.synera.tong.R;
import com.synera.tong.activity.toast.LoadingOverlay;

public class SendErrorActivity extends MyFragmentActivity {
	/**
	 * Called once the description is non-empty; thanks the user and closes.
	 */
	public final void submitError() {
		// The message goes through LoadingOverlay.showToast rather than this activity's own toast
		// helpers.
		LoadingOverlay.showToast(this, "感谢您的反馈！");
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_error);
		navText("路线报错");
		
		final CheckBox checkBoxLine = findViewById(R.id.checkbox_errormsg_error_line);
		final CheckBox checkBoxTicket = findViewById(R.id.checkbox_errormsg_error_ticket);
		final CheckBox checkBoxShow = findViewById(R.id.checkbox_errormsg_error_show);
		final CheckBox checkBoxTime = findViewById(R.id.checkbox_errormsg_error_time);
		final EditText editError = findViewById(R.id.checkbox_errormsg_desc);
		Button btnCommit = findViewById(R.id.checkbox_errormsg_commit);
		
		// The checkboxes are passed in the order line, show, time, ticket, which differs from the
		// order they are looked up above. Any change must keep this order matching the
		// SendErrorClickListener constructor.
		btnCommit.setOnClickListener(new SendErrorClickListener(this,
			checkBoxLine, checkBoxShow, checkBoxTime, checkBoxTicket, editError));
	}
}
