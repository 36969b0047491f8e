/*
 * ViewPager whose touch handling catches any IllegalArgumentException from the standard ViewPager
 * and prints its stack trace. It then returns false, so the event counts as unhandled in
 * onTouchEvent and is not intercepted in onInterceptTouchEvent, rather than the exception
 * propagating.
 */
package com.brarevik.yimi.patient.ui.casehistory.caseshoot.viewphoto;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 捕获触摸事件处理中抛出的 IllegalArgumentException 的 ViewPager
 */
public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context) {
		super(context);
	}

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 捕获 IllegalArgumentException，出现异常时返回 false
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Reached only after the exception; a normal result returns from inside the try.
		return false;
	}

	/**
	 * 捕获 IllegalArgumentException，出现异常时返回 false
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}
}
