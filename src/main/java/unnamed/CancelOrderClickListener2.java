/*
 * Cancel-order button handler. It shows a yes/no dialog asking the user to confirm, and leaves the
 * actual request to CancelConfirmCallback, which acts only after the answer.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.OrderDetailsFragment;

public class CancelOrderClickListener2 implements View.OnClickListener {
   final OrderDetailsFragment fragment;

   public CancelOrderClickListener2  (OrderDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      new ChoiceDialog(OrderDetailsFragment.contextOf(fragment), "是否确认取消订单？", new CancelConfirmCallback(this)).show();
   }
}
