/*
 * Opens the QR scan screen from the home page. It starts the scan through the activity on behalf
 * of the fragment, so the result comes back to that fragment with request code 12321.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brarevik.yimi.patient.ui.homepage.HomeFragment;
import com.brarevik.yimi.patient.util.camerabarcode.qr_codescan.MipcaActivityCapture;

final class HomeScanClickListener implements View.OnClickListener {
    final Fragment fragment;

    HomeScanClickListener(Fragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onClick(View view) {
        // 跳转到扫描二维码界面 MipcaActivityCapture
        Intent intent = new Intent();
        // The held fragment is cast to HomeFragment at click time, so a listener built with any
        // other fragment type throws ClassCastException when clicked.
        intent.setClass(((HomeFragment)fragment).getActivity(), MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((HomeFragment)fragment).getActivity().startActivityFromFragment(((HomeFragment)fragment), intent, 12321);
    }
}
