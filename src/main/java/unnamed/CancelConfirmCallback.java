/*
 * Confirmation callback for cancelling an order: a positive answer starts CancelOrderThread4, and
 * a negative one does nothing.
 */
package unnamed;

class CancelConfirmCallback implements ChoiceCallback {
   final CancelOrderClickListener2 parent;

   CancelConfirmCallback(CancelOrderClickListener2 listener) {
      this.parent = listener;
   }

   @Override
   public void onResult(boolean result) {
      if (result) {
         new CancelOrderThread4(this).start();
      }
   }
}
