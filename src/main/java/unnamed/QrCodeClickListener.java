/*
 * Opens the QR code view for the order shown in OrderDetailsFragment, using the details map's
 * qrcode value as the new fragment's content.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.myorders.OrderDetailsFragment;
import com.brarevik.yimi.patient.ui.myorders.PlusOrderQRCodeFragment;

public class QrCodeClickListener implements View.OnClickListener {
   final OrderDetailsFragment fragment;

   public QrCodeClickListener(OrderDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      Logger.log("------------", "clicked Qrcode");
      System.out.println(OrderDetailsFragment.detailsOf(this.fragment).get("qrcode"));
      PlusOrderQRCodeFragment qrFragment = new PlusOrderQRCodeFragment();
      // qrcode must be present in the loaded details, or toString throws before any fragment is
      // added.
      qrFragment.setQrContent(OrderDetailsFragment.detailsOf(this.fragment).get("qrcode").toString());
      FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_content_plusorder, qrFragment);
      // Adding to the back stack lets back, including QrBackClickListener, remove the QR fragment
      // and return to the details view. The fragment is added over the existing content, not
      // swapped in for it.
      transaction.addToBackStack(null);
      transaction.commit();
   }
}
