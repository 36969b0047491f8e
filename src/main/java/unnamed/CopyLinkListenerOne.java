/*
 * Dialog callback that puts the invitation link given at construction on the system clipboard when
 * the confirm button is pressed. Every other button id does nothing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.setting.InvitationLinkActivity;

/**
 * 邀请链接复制按钮的实现
 */
public class CopyLinkListenerOne implements ViewClickCallback {	
	
	final InvitationLinkActivity activity;
	final String url;

	public CopyLinkListenerOne(InvitationLinkActivity activity,String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onAction(View v) {
		switch(v.getId()){
		case R.id.btn_confirm:
			ClipboardManager myClipboard;
            myClipboard = (ClipboardManager)activity.getSystemService(activity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", url);
            Uri uri = Uri.parse(url);
            // The clip placed on the clipboard is the raw URI item made from url with Uri.parse,
            // labelled "Label".
            ClipData clip1 = ClipData.newRawUri("Label", uri);
            myClipboard.setPrimaryClip(clip1);
            ClipData abc = myClipboard.getPrimaryClip();
            Logger.log("", "btn_confirm");
			break;
		default:
			break;
		}
	}
}
