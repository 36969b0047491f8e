/*
 * A grid that lays out every row at full height and swallows move gestures, so the grid itself
 * never scrolls.
 */
package com.brarevik.yimi.patient.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MenuGridView extends GridView {

	public MenuGridView(Context context) {
		super(context);
	}

	public MenuGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MenuGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 按全部内容计算高度
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// MAX_VALUE >> 2 fits the size bits of a MeasureSpec, and AT_MOST lets the grid grow to
		// its full content height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {  
		// 拦截滑动事件，GridView自身不滚动
		if (ev.getAction() == MotionEvent.ACTION_MOVE)  
		{  
		    // Only moves are consumed. Down and up events still pass through, so item taps keep
		    // working.
		    return true;  
		}  

		return super.dispatchTouchEvent(ev);  
	}
}
