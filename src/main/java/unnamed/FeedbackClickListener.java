/*
 * Starts a new SubmitFeedbackThread on each click. The thread reads the feedback text itself, so
 * nothing is checked here.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.setting.FeedbackActivity;

public class FeedbackClickListener implements View.OnClickListener {
	
	final FeedbackActivity activity;

	public FeedbackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SubmitFeedbackThread submitFeedbackThread = new SubmitFeedbackThread(this);
		submitFeedbackThread.start();
	}
}
