/*
 * A LinearLayoutManager that sets the RecyclerView's size by measuring every adapter position
 * during onMeasure. Along the orientation it adds up the item sizes, margins included. Across the
 * orientation it takes the size of item 0. An EXACTLY spec on either axis replaces the computed
 * value with the given size. A scratch array carries each item's measured size from measureChild
 * back to onMeasure.
 */
package com.brarevik.yimi.patient.ui.bookbed.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private final static String TAG = FullyLinearLayoutManager.class.getSimpleName();
    /**
     * The scratch array holds width in [0] and height in [1], each including margins. measureChild
     * overwrites it for every position.
     */
    private int[] mMeasuredDimension = new int[2];
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout)
    {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
    {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // This visits every position, not just the visible ones. For example, a vertical list with
        // items 40, 50 and 60 tall, margins included, gets height 150 and the width of item 0.
        for (int i = 0; i < getItemCount(); i++)
        {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i,View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);

            if (getOrientation() == HORIZONTAL)
            {
                width = width + mMeasuredDimension[0];
                // The cross-axis size comes only from item 0, so a wider later item does not raise
                // it. With no items, both totals stay 0.
                if (i == 0)
                {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = height + mMeasuredDimension[1];
                if (i == 0)
                {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // Only EXACTLY changes the result. AT_MOST and UNSPECIFIED keep the summed value, so it is
        // not clamped to widthSize.
        switch (widthMode)
        {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
            case View.MeasureSpec.AT_MOST:
                break;
        }
        switch (heightMode)
        {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
            case View.MeasureSpec.AT_MOST:
                break;
        }
        setMeasuredDimension(width, height);
    }
    /**
     * Takes the view for the position from the recycler and builds child specs with this manager's
     * padding removed. It measures the view, stores the size plus margins and hands the view back
     * to the recycler. Any exception is printed and swallowed, which leaves the array holding the
     * previous item's values for the caller to add.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension)
    {
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null)
            {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view goes back to the recycler so that layout can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
