package com.handmark.pulltorefresh.library.widget.listslidedelete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose rows are SlideViews: the touches of the row under the finger go to that row,
 * so it can slide open its delete area.
 */
public class ListViewCompat extends ListView {

    private SlideView focusedItemView;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            focusedItemView = null;
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position != INVALID_POSITION) {
                Object item = getItemAtPosition(position);
                if (item instanceof MessageItem) {
                    focusedItemView = ((MessageItem) item).slideView;
                }
            }
        }
        if (focusedItemView != null && focusedItemView.onRequireTouchEvent(event)) {
            // A horizontal slide is not a list scroll or a row click.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
