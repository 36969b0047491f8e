/*
 * A CheckBox with no added behavior; TagListView creates one per tag as its child view.
 */
package com.brarevik.yimi.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 可选中的标签视图
 */
public class TagView extends CheckBox {
    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
