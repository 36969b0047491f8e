/*
 * Dialog for writing a reply. It shows the sender's nickname as the title and an input box. On
 * confirm it passes the title text and the typed content to a StringCallback.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 编辑回复内容并交给回调的对话框
 * 
 */
public class ReplyDialog extends Dialog {

	/**
	 * Package-visible, like contentInput and callback, so that ReplyDialogClickListener can read
	 * them.
	 */
	TextView nameView;
	EditText contentInput;
	private String nickname;
	StringCallback callback;

	public ReplyDialog(Context context, String nickname, StringCallback callback) {
		super(context);

		this.nickname = nickname;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Requested before setContentView, as window features must be.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.dialog_reply_sms);

		nameView = (TextView) this.findViewById(R.id.tv_title);
		nameView.setText("发送人昵称:" + nickname);
		contentInput = (EditText) this.findViewById(R.id.et_suggestion_content);
		Button confirmButton = (Button) this.findViewById(R.id.btn_confirm);
		Button cancelButton = (Button) this.findViewById(R.id.btn_cancel);

		cancelButton.setOnClickListener(this.clickListener);
		confirmButton.setOnClickListener(this.clickListener);
	}

	/**
	 * One listener serves both buttons and tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new ReplyDialogClickListener(this);

}
