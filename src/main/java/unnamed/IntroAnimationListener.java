/*
 * When the splash animation ends, opens the guide screens with a fade-in transition and finishes
 * the splash activity.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.content.Intent;
import android.view.animation.Animation;

import com.brarevik.yimi.patient.ui.guide.GuideActivity;
import com.brarevik.yimi.patient.ui.guide.SplashActivity;

public class IntroAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    public IntroAnimationListener(SplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Go to guide screens
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
        // This is called right after startActivity so the fade applies to this switch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.hold);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
