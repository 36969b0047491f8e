/*
 * Decides where the app goes at launch. On the first launch it clears the first-enter flag and
 * plays the intro zoom; if a token is saved it starts LoginWebActivity with no animation;
 * otherwise it plays the same zoom with the final listener.
 */
package com.brarevik.yimi.patient.ui.guide;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.v2.ui.activity.LoginWebActivity;

import unnamed.IntroAnimationListener;
import unnamed.FinalAnimationListener;
import unnamed.AppPrefs;
import unnamed.PreferenceUtil;

/**
 * splash页面
 */
public class SplashActivity extends BaseActivity {

	private String TAG = "<SplashActivity>";

	private LinearLayout logoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		logoView = (LinearLayout) findViewById(R.id.lyLogo);

		// The flag defaults to true when unset, so a fresh install counts as a first launch.
		if (PreferenceUtil.getBoolean(SplashActivity.this,PreferenceUtil.FIRST_ENTER_KEY, true)) {

			// Cleared before the animation, so a later launch takes the token or final branch even
			// if this one is cut short.
			PreferenceUtil.putBoolean(SplashActivity.this, PreferenceUtil.FIRST_ENTER_KEY, false);
			playIntroAnimation();

		}else if(!AppPrefs.getToken().isEmpty()){
			LoginWebActivity.start(this);
		}
		else {
			playFinalAnimation();
		}

	}

	private void playIntroAnimation() {
		final Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
		logoView.startAnimation(anim);

		// The listener is attached right after startAnimation; the animation runs on later frames,
		// so its callbacks are still delivered.
		anim.setAnimationListener(new IntroAnimationListener(this));
	}

	private void playFinalAnimation() {
		final Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
		logoView.startAnimation(anim);

		anim.setAnimationListener(new FinalAnimationListener(this));
	}


}
