/*
 * Records the chosen payment option on the PayFragment. Checking radio0 sets its enabled flag to
 * true and radio1 sets it to false. That flag later decides which result fragment
 * PayResultClickListener shows.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.PayFragment;

public class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PayFragment fragment;
        final View view;

        public PayTypeCheckListener(final PayFragment fragment, final View view) {
			this.fragment = fragment;
        	this.view = view;
        }

		@Override
		public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        	final int checkedRadioButtonId = group.getCheckedRadioButtonId();
        	final RadioButton radioButton = (RadioButton)this.view.findViewById(checkedRadioButtonId);
        	// Any other id, including -1 when the group has no checked button, matches no case and
        	// leaves the flag unchanged.
        	switch (checkedRadioButtonId) {
        	case R.id.radio0:
        		PayFragment.setEnabled(fragment, true);
        		break;
        	case R.id.radio1:
        		PayFragment.setEnabled(fragment, false);
        		break;
        	}
		}
}
