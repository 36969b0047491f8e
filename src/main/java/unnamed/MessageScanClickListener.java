/*
 * Starts the QR scan screen from the message fragment. It uses the fragment's plain startActivity,
 * so no request code is set and no scan result comes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.ui.message.MessageFragment;
import com.brarevik.yimi.patient.util.camerabarcode.qr_codescan.MipcaActivityCapture;

public class MessageScanClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    public MessageScanClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }
}
