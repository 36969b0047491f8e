/*
 * A ScrollView that passes every scroll-offset change to one optional listener, along with itself
 * and the new and old x and y offsets. setScrollViewListener replaces any earlier listener, and
 * null turns forwarding off.
 */
package com.brarevik.yimi.patient.ui.bookbed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.OnScrollChangedListener;

public class ObservableScrollView extends ScrollView {

    private OnScrollChangedListener scrollListener = null;//滚动接口类

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public void setScrollViewListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // The base class handles the change first, then the listener is called only if one is set.
        if (scrollListener != null)
        {
            scrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
