/*
 * Handles the left toolbar button according to setupTitleBar's left argument. "back" hands over to
 * the activity's back handling, "QRcode" opens the scan screen for the held fragment with request
 * code 12321, and any other value does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;
import com.brarevik.yimi.patient.util.camerabarcode.qr_codescan.MipcaActivityCapture;

final class TitleBarBackOrScanListener
        implements View.OnClickListener {
    final String action;
    final Activity activity;
    final Fragment fragment;

    TitleBarBackOrScanListener(String action, Activity activity, Fragment fragment) {
        this.action = action;
        this.activity = activity;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (action.equals("back")) {
            activity.onBackPressed();
        } else if (action.equals("QRcode")) {
            System.out.println("clicked QRcode");
            // 跳转到扫描二维码界面 MipcaActivityCapture
            Intent intent = new Intent();
            // The fragment is cast to HomePageFragment2, so a "QRcode" button has to be set up
            // with that fragment type; the scan result then goes to that fragment's
            // onActivityResult.
            intent.setClass(((HomePageFragment2)fragment).getActivity(), MipcaActivityCapture.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((HomePageFragment2)fragment).getActivity().startActivityFromFragment(((HomePageFragment2)fragment), intent, 12321);

        }
    }
}
