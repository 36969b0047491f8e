/*
 * Hosts CaseShootMainFragment in the zoom view container, passing on the launching intent's extras
 * as the fragment's arguments. Each create decodes two drawables into public static bitmaps shared
 * by every instance. Low-memory and trim callbacks empty the universal image loader's memory
 * cache. Touch events go to a gesture detector when one is set, otherwise to the default handling.
 */
package com.brarevik.yimi.patient.ui.casehistory.caseshoot;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.CaseShootGestureListener;
import unnamed.ToolbarUtils;

public class CaseShootActivity extends BaseActivity {
	private CaseShootMainFragment mMainFragment;
	private GestureDetector mGestureDetector;
	/**
	 * Mode values switched on by applyMode.
	 */
	private final int DEFAULT_MODE = 0;
	private final int CROP_MODE = 1;

	/**
	 * Static, so each onCreate replaces the bitmaps for all users of these fields.
	 */
	public static Bitmap frameBitmap, overlayBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CaseShootMainFragment.setupActivity(this, R.layout.main);
		Bundle data = getIntent().getExtras();
		frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.emotion_normal);
		overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.alice);

		mMainFragment = new CaseShootMainFragment();
		if (data != null) {
			mMainFragment.setArguments(data);
		}
		// When the activity is recreated, the fragment manager restores the earlier fragment, so
		// adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.zoom_view_container, mMainFragment).commit();

		}
	}
	
	@Override
	protected void onRestart() {
		// Refreshes the fragment's image list on return to this activity, before the superclass
		// restart runs.
		mMainFragment.imageAdapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	public void onLowMemory() {
		// Failures are swallowed so that super.onLowMemory still runs.
		try {
			ImageLoader.getInstance().clearMemoryCache();
		} catch (Exception e) {
		}
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		try {
			// The cache is cleared for every trim level, not only severe ones.
			ImageLoader.getInstance().clearMemoryCache();
		} catch (Exception e) {
		}
		super.onTrimMemory(level);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back resets the title bar but is still passed to super, so the default back handling
			// goes ahead.
			ToolbarUtils.setupTitleBar(this, getString(R.string.bottom_menu1_title), "back", "");

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mGestureDetector == null) {
			return super.onTouchEvent(event);
		} else {
			return mGestureDetector.onTouchEvent(event);
		}
	}

	public void applyMode(int mode) {
		switch (mode) {
		case DEFAULT_MODE:
		case CROP_MODE:
		}
	}

	/**
	 * Built when the instance is constructed, with this activity passed in.
	 */
	private GestureDetector.OnGestureListener mGestureListener = new CaseShootGestureListener(this);
}
