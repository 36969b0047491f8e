/*
 * A GridView that, on measure, replaces the parent's height spec with an AT_MOST bound, so it
 * sizes to all of its rows instead of scrolling. The three constructors pass straight through to
 * GridView.
 */
package com.brarevik.yimi.patient.ui.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度展开到全部内容，便于嵌套在滚动视图中
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		// Shifting by 2 keeps the size inside MeasureSpec's 30-bit size field, because the top two
		// bits hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
