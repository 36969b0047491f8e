/*
 * A RecyclerView that ignores the parent's height spec and measures with an AT_MOST spec of a very
 * large size, so its height follows its content. The width spec is passed through unchanged.
 */
package com.brarevik.yimi.patient.ui.bookbed.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The shift by 2 keeps the size below the top two bits, which MeasureSpec uses for the
        // mode.
        int heightMeasureSpec =  View.MeasureSpec.makeMeasureSpec(  Integer.MAX_VALUE >> 2,View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }

}
