/*
 * A screen showing two invitation texts, an account value and a name value, each with a copy
 * button. onCreate wires both buttons to this activity's onClick and starts an
 * InvitationLinkThread that receives the activity. The static accessors let that thread and
 * InvitationLinkHandler fill the two text boxes and swap the invite map. A tap builds the share
 * text from the current box content and confirms it in a dialog whose listener gets that text.
 */
package com.brarevik.yimi.patient.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ToolbarUtils;
import unnamed.ConfirmDialog;
import unnamed.CopyLinkListenerOne;
import unnamed.CopyLinkListenerTwo;
import unnamed.InvitationLinkHandler;
import unnamed.InvitationLinkThread;

public class InvitationLinkActivity extends BaseActivity implements View.OnClickListener {
	private EditText inviteAccountEdit;
	private EditText inviteNameEdit;
	private Button copyAccountButton;
	private Button copyNameButton;

	/**
	 * Starts empty; setInviteMap can replace it with any map, including null.
	 */
	private Map<String, Object> inviteMap = new HashMap<String, Object>();
	private Handler handler = new InvitationLinkHandler(this);

	public static Map getInviteMap(InvitationLinkActivity instance) {
		return instance.inviteMap;
	}

	/**
	 * Returns the map just stored, which is the argument passed in.
	 */
	public static Map setInviteMap(InvitationLinkActivity instance, Map inviteMap) {
		instance.inviteMap = inviteMap;
		return instance.inviteMap;
	}

	public static EditText getInviteAccountEdit(InvitationLinkActivity instance) {
		return instance.inviteAccountEdit;
	}

	public static EditText getInviteNameEdit(InvitationLinkActivity instance) {
		return instance.inviteNameEdit;
	}

	public static Handler getHandler(InvitationLinkActivity instance) {
		return instance.handler;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the newest intent when the activity is brought back instead
		// of recreated, as the settings screen does with FLAG_ACTIVITY_CLEAR_TOP.
		setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.title_left_only, this.getString(R.string.invite_link), "back", "");
		inviteAccountEdit = (EditText) findViewById(R.id.invite_account_edit);
		inviteNameEdit = (EditText) findViewById(R.id.invite_name_edit);
		copyAccountButton = (Button) findViewById(R.id.copy_account_button);
		copyNameButton = (Button) findViewById(R.id.copy_name_button);
		copyAccountButton.setOnClickListener(this);
		copyNameButton.setOnClickListener(this);
		// Runs on every onCreate, so a recreated activity loads the data again; the boxes stay as
		// the layout left them until the thread reports back.
		loadInvitationData();
	}

	private void loadInvitationData() {
		new InvitationLinkThread(this).start();
	}

	@Override
	public void onClick(View v) {
		String content;
		switch (v.getId()) {
		case R.id.copy_account_button:
			// The text box is read at click time, so a tap before loading finishes uses only the
			// resource prefix plus whatever the box then holds.
			content = this.getString(R.string.introduce_task_app) + inviteAccountEdit.getText().toString();
			ConfirmDialog confirmDialogOne = new ConfirmDialog(this, this.getString(R.string.ts),
																	content, false, true, "取消", "确定", new CopyLinkListenerOne(this, content));
			confirmDialogOne.show();
			break;
		case R.id.copy_name_button:
			// Same flow as the account case, but it reads the name box and uses
			// CopyLinkListenerTwo.
			content = this.getString(R.string.introduce_task_app) + inviteNameEdit.getText().toString();
			ConfirmDialog confirmDialogTwo = new ConfirmDialog(this, this.getString(R.string.ts),
					content, false, true, "取消", "确定", new CopyLinkListenerTwo(this, content));
			confirmDialogTwo.show();
			break;
		default:
			break;
		}
	}
}
