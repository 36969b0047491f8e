/*
 * Lays out one TagView per Tag in rows from left to right, starting a new row when the next view
 * would pass the inner width. setTags and addTag keep the tags list and the child views in the
 * same order. Each view carries its Tag as its view tag, plus a TagCheckChangedListener built with
 * this list and that Tag. onMeasure and onLayout apply the same wrap rule, so the measured height
 * matches the rows that are laid out.
 */
package com.brarevik.yimi.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.TagCheckChangedListener;
import unnamed.TagSelectCallback;

/**
 * 标签列表：按行排列标签，放不下时换行
 */
public class TagListView extends ViewGroup {
    private final List<Tag> tags = new ArrayList<Tag>();
    private TagSelectCallback tagSelectCallback;

    public TagListView(Context context) {
        super(context);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces everything: children and tags are cleared first, so calling it twice with the same
     * list does not duplicate views.
     */
    public void setTags(List<Tag> list) {
        removeAllViews();
        tags.clear();
        for (Tag tag : list) {
            addTag(tag);
        }
    }

    public void addTag(Tag tag) {
        tags.add(tag);
        TagView tagView = new TagView(getContext());
        tagView.setText(tag.getTitle());
        tagView.setChecked(tag.isChecked());
        tagView.setTag(tag);
        tagView.setOnCheckedChangeListener(new TagCheckChangedListener(this, tag));
        addView(tagView);
    }

    public List<Tag> getTags() {
        // Returns the live list, not a copy; changing it adds or removes no views, since views are
        // only created in addTag.
        return tags;
    }

    public void setOnTagSelectCallback(TagSelectCallback callback) {
        tagSelectCallback = callback;
    }

    /**
     * Static accessor for the callback set by setOnTagSelectCallback; it is null until one is set.
     */
    public static TagSelectCallback getTagSelectCallback(TagListView view) {
        return view.tagSelectCallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width the size is no limit, so every tag stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 check puts a tag wider than the row on a row of its own instead of
            // wrapping before it. Example: with maxWidth 300 and widths 120, 120 and 100, x is 240
            // after two tags, and 240 + 100 > 300, so the third tag starts row two.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes; with no visible children the height
        // stays 0.
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, but the width comes from the final bounds rather than
            // from the measure spec.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
