/*
 * Text watcher that calls the activity's transfer-to-balance action when an edit brings the text
 * to exactly 11 characters from 10 or 12.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;

public class PhoneInputWatcher implements TextWatcher {
	
	final RechargeCardDetailActivity activity;
	boolean wasValidLength;

	public PhoneInputWatcher(RechargeCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Records the length before the edit. Typing an 11th character after 10, or deleting one
		// of 12, triggers the action; pasting 11 characters into an empty field does not.
		if(s.length() == 10 || s.length() == 12) {
			wasValidLength = true;
		}
		else {
			wasValidLength = false;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(wasValidLength && s.length() == 11) {
			RechargeCardDetailActivity.invokeTransferToBalance(activity);
		}
	}

}
