package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.util.PublicParams;

/**
 * Dialog callback for the share text. btn_confirm puts the text on the clipboard, shows the success
 * toast and logs a confirm event. btn_cancel only logs a cancel event.
 */
class CopyClickListener implements ViewClickCallback {
    final CaseShootHandler handler;
    final String text;

    CopyClickListener(CaseShootHandler handler, String text) {
        this.handler = handler;
        this.text = text;
    }

    @Override
    public void onAction(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                ClipboardManager myClipboard = (ClipboardManager) handler.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", this.text);
                myClip = ClipData.newRawUri("Label", Uri.parse(this.text));
                myClipboard.setPrimaryClip(myClip);
                AppUtil.showToast(handler.fragment.getActivity(), PublicParams.operationSuccessMsg);
                myClipboard.getPrimaryClip();
                Logger.logEvent("", "btn_confirm");
                return;
            case R.id.btn_cancel:
                Logger.logEvent("", "btn_cancel");
                return;
            default:
                return;
        }
    }
}
