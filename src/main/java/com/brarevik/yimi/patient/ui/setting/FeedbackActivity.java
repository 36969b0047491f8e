/*
 * A feedback form: onCreate sets up the titled toolbar, shows a fixed customer service line, and
 * attaches a FeedbackClickListener bound to this activity to the submit button. The static
 * accessors let that listener read the private text box and post to the FeedbackHandler.
 */
package com.brarevik.yimi.patient.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;
import unnamed.FeedbackClickListener;
import unnamed.FeedbackHandler;

public class FeedbackActivity extends BaseActivity {
	private EditText feedbackEdit;
	private Button   submitButton;
    private TextView serviceHotlineView;

	/**
	 * Bound to this activity at construction, before onCreate has filled in the views.
	 */
	private Handler  handler = new FeedbackHandler(this);

	/**
	 * Returns null until onCreate has run.
	 */
	public static EditText getFeedbackEdit(FeedbackActivity instance) {
		return instance.feedbackEdit;
	}

	public static Handler getHandler(FeedbackActivity instance) {
		return instance.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_feedback, "意见反馈", "back", "");
		feedbackEdit = (EditText) findViewById(R.id.feedback_content_edit);
		serviceHotlineView = (TextView) findViewById(R.id.customer_service_hotline);
		// The hotline text is set in code here, so it replaces whatever the layout gives.
		serviceHotlineView.setText("客服专线：010-55500000");
		submitButton = (Button) findViewById(R.id.submit_feedback);
		submitButton.setOnClickListener(new FeedbackClickListener(this));
	}
}
