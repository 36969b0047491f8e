/*
 * Toggles a coupon on the pay screen. With a coupon applied (extraBalance above zero), a click
 * cancels it and restores the full price; otherwise the click checks that a coupon number was
 * typed and validates it on a CouponValidateThread.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.pay.PayFragment;

public class CouponApplyClickListener implements View.OnClickListener {
    final PayFragment payFragment;

    public CouponApplyClickListener(PayFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 取消应用优惠卷功能
        if (payFragment.extraBalance > 0) {
            // Zeroing extraBalance puts the next click back into apply mode. Clearing the input
            // keeps the cancelled coupon out of later pay requests, which read the same field.
            payFragment.extraBalance = 0f;
            PayFragment.getConfirmButton(payFragment).setText("使用");
            PayFragment.getPasswordInput(payFragment).setEnabled(true);
            PayFragment.getPasswordInput(payFragment).setVisibility(View.VISIBLE);
            PayFragment.getPasswordInput(payFragment).setText("");
            payFragment.priceText.setText("￥" + payFragment.price.toString());
        } else {
            // 应用优惠券
            String couponID = PayFragment.getPasswordInput(payFragment).getText().toString().trim();
            // Empty or whitespace-only input only shows a toast and starts no request.
            if (couponID.length() == 0) {
                AppUtil.showToast(payFragment.getActivity(), "请填写优惠卷号");
            } else {
                new CouponValidateThread(this).start();
            }
        }
    }
}
