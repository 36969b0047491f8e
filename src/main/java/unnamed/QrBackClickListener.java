/*
 * Back button handler for the QR code fragment. It passes the tap to the host activity's back
 * handling, which pops the fragment that QrCodeClickListener pushed onto the back stack.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.PlusOrderQRCodeFragment;

public class QrBackClickListener implements View.OnClickListener {
   final PlusOrderQRCodeFragment fragment;

   public QrBackClickListener(PlusOrderQRCodeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      this.fragment.getActivity().onBackPressed();
   }
}
