/*
 * Checks an error report before sending it. It joins the labels of the ticked check boxes, out of
 * four, with the free-text description. If that text is non-empty it asks SendErrorActivity to
 * submit; otherwise it shows a prompt toast. The joined text only decides between these two
 * outcomes.
 */
package com.synera.tong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.synera.tong.MetroParameter;

final class SendErrorClickListener implements View.OnClickListener {
    private SendErrorActivity activity;
    private CheckBox firstCheck, secondCheck, thirdCheck, fourthCheck;
    private EditText descriptionEdit;
    public SendErrorClickListener(SendErrorActivity sendErrorActivity, CheckBox first, CheckBox second, CheckBox third, CheckBox fourth, EditText description) {
        activity = sendErrorActivity;
        firstCheck = first;
        secondCheck = second;
        thirdCheck = third;
        fourthCheck = fourth;
        descriptionEdit = description;
    }
    @Override
    public final void onClick(final View v) {
        StringBuffer description = new StringBuffer();
        if(firstCheck.isChecked()) {
            // Each label gets a trailing space, so second and third checked with text "x" give
            // "B C x".
            description.append(firstCheck.getText().toString()+" ");
        }
        if(secondCheck.isChecked()) {
            description.append(secondCheck.getText().toString()+" ");
        }
        if(thirdCheck.isChecked()) {
            description.append(thirdCheck.getText().toString()+" ");
        }
        if(fourthCheck.isChecked()) {
            description.append(fourthCheck.getText().toString()+" ");
        }
        description.append(descriptionEdit.getText().toString());
        // Every ticked box adds a label plus a trailing space, so a report with one box ticked and
        // no text still submits. Only no ticks and an empty description reach the toast.
        if(description.length() != 0) {
            MetroParameter.getInstance(activity).getArea();
            activity.submitError();
        } else {
            activity.showToast("请描述您遇到的问题");
        }
    }
}
