/*
 * Scrolls the whole row horizontally between 0 and the holder's width: 0 is closed, and the holder
 * width shows the delete area. onRequireTouchEvent tracks the finger with lastX and lastY and
 * drags the scroll while moves are mostly horizontal. On release it snaps open or closed with the
 * Scroller, and computeScroll drives that animation frame by frame. The listener hears a start
 * status on each down and the final state on each up or cancel.
 */
package com.handmark.pulltorefresh.library.widget.listslidedelete;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.brarevik.yimi.patient.R;

/**
 * A list row that slides left to show the delete area (R.id.holder) at its right. ListViewCompat
 * hands it the touch events of its row.
 */
public class SlideView extends LinearLayout {

    /** Status 0: closed, 1: a slide has started, 2: slid open. */
    public interface OnSlideListener {
        int SLIDE_STATUS_OFF = 0;
        int SLIDE_STATUS_START_SCROLL = 1;
        int SLIDE_STATUS_ON = 2;

        void onSlide(View view, int status);
    }

    private final FrameLayout contentView;
    private final View holder;
    private final Scroller scroller;
    private OnSlideListener onSlideListener;
    private float lastX;
    private float lastY;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        // The merge layout adds the content frame and the holder as direct children, so both
        // lookups must come after it.
        inflate(context, R.layout.slide_view_merge, this);
        contentView = (FrameLayout) findViewById(R.id.view_content);
        holder = findViewById(R.id.holder);
    }

    public void setContentView(View view) {
        contentView.addView(view);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /** Closes the row if it is open. */
    public void shrink() {
        // Skips the animation when the row is already closed, so no zero-length scroll starts.
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    /** Takes a touch event of this row; returns whether the row is being slid horizontally. */
    public boolean onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int holderWidth = holder.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap, so the drag starts from where the row is now.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = x;
                lastY = y;
                if (onSlideListener != null) {
                    onSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_START_SCROLL);
                }
                return false;
            case MotionEvent.ACTION_MOVE: {
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                lastX = x;
                lastY = y;
                // The move counts as vertical unless the horizontal step is at least twice the
                // vertical one; for example dx 10 and dy 6 gives 10 < 12, so the list keeps the
                // move.
                if (Math.abs(deltaX) < Math.abs(deltaY) * 2) {
                    return false;
                }
                // Dragging left (negative deltaX) raises scrollX and opens the row, and the clamp
                // keeps it within 0 to holderWidth. Example: with a holder of 200 and scrollX 180,
                // moving the finger 40 left gives 220, which is cut to 200.
                int newScrollX = (int) (getScrollX() - deltaX);
                newScrollX = Math.max(0, Math.min(newScrollX, holderWidth));
                scrollTo(newScrollX, 0);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The row snaps open past the halfway point: with a holder of 200, scrollX 120
                // opens and 100 closes. sliding is read before the snap, so a row that moved at
                // all reports true.
                int target = getScrollX() > holderWidth / 2 ? holderWidth : 0;
                boolean sliding = getScrollX() != 0;
                smoothScrollTo(target);
                if (onSlideListener != null) {
                    onSlideListener.onSlide(this, target == 0
                            ? OnSlideListener.SLIDE_STATUS_OFF : OnSlideListener.SLIDE_STATUS_ON);
                }
                return sliding;
            }
            default:
                return false;
        }
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // The duration is 3 ms per pixel, so closing from 200 takes 600 ms.
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current position and schedules another draw until
        // computeScrollOffset reports the end.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
