/*
 * When the splash animation it is attached to ends, opens the login web screen from the splash
 * activity; start and repeat events do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.brarevik.yimi.patient.ui.guide.SplashActivity;
import com.brarevik.yimi.patient.v2.ui.activity.LoginWebActivity;

public class FinalAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    public FinalAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LoginWebActivity.start(activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
