package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.guide.GuideActivity;
import com.brarevik.yimi.patient.v2.ui.activity.LoginWebActivity;

public class GuideOkClickListener implements View.OnClickListener {
    final GuideActivity activity;

    public GuideOkClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mark the app as no longer opened for the first time
        AppPrefs.setFirstOpen(Boolean.valueOf(false));
        // The flag is stored before login starts, so it stays set even if the login screen is
        // left.
        LoginWebActivity.start(activity);
    }
}
