/*
 * Click handler for the order-details screen that passes the tap to the host activity's back-press
 * handling, just as the system back key would.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.OrderDetailsFragment;

public class BackClickListener5 implements View.OnClickListener {
   final OrderDetailsFragment fragment;

   public BackClickListener5(OrderDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      this.fragment.getActivity().onBackPressed();
   }
}
