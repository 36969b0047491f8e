/*
 * Copies the invitation link held since construction to the system clipboard when the dialog's
 * confirm button fires. Other ids are ignored, and only logging follows the copy.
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
public class CopyLinkListenerTwo implements ViewClickCallback {
	
	final InvitationLinkActivity activity;
	final String url;

	public CopyLinkListenerTwo(InvitationLinkActivity activity,String url) {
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
            // setPrimaryClip receives the raw URI clip built from url by Uri.parse, replacing
            // whatever primary clip the clipboard held before.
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
