package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity;

/**
 * Enables the code button of BookingInfoActivity once the phone number reaches a valid 11-digit
 * length, and disables it otherwise.
 */
public class PhoneTextWatcher extends PhoneTextWatcher3 {
    final BookingInfoActivity activity;

    public PhoneTextWatcher(BookingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        activity.tvGetCode.setEnabled(this.validLength && s.length() == 11);
    }
}
