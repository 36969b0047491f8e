/*
 * Click listener for the mail content screen whose onClick does nothing; the stored activity is
 * never read.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailContentActiviry;

public class MailContentNoOpClickListener implements View.OnClickListener {
    final MyMailContentActiviry activity;

    public MailContentNoOpClickListener(MyMailContentActiviry activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) { }
}
