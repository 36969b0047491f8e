/*
 * A LinearLayout that keeps a single RadioButton checked, whether the buttons sit directly in it
 * or inside child layouts. checkedId holds the checked button's id, or -1 for none. check unchecks
 * the old view, checks the new one and reports the change through setCheckedId to the
 * OnRadioCheckedListener. protectFromCheckedChange is raised while the group itself changes button
 * states during inflation and addView. Static accessors let helper classes read and change this
 * state.
 */
package com.brarevik.yimi.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import unnamed.OnRadioCheckedListener;
import unnamed.RadioGroupCheckListener;
import unnamed.RadioGroupHierarchyListener;

/**
 * 单选按钮组：与 RadioGroup 相同，但 RadioButton 也可以放在子布局里
 */
public class MyRadioGroup extends LinearLayout {
    private int checkedId = -1;
    private RadioGroupCheckListener childCheckListener;
    /**
     * Raised around setChecked calls that the group makes itself; isProtectingFromCheckedChange
     * exposes it.
     */
    private boolean protectFromCheckedChange = false;
    private OnRadioCheckedListener onCheckedChangeListener;
    private RadioGroupHierarchyListener passThroughListener;

    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        init();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both helpers are built with this group. The hierarchy listener is installed through
        // super, so the overriding setOnHierarchyChangeListener below can't replace it.
        childCheckListener = new RadioGroupCheckListener(this, null);
        passThroughListener = new RadioGroupHierarchyListener(this, null);
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // A caller's listener is handed to the pass-through listener instead of replacing it, so
        // the group's own hierarchy handling stays in place.
        RadioGroupHierarchyListener.setPassThroughListener(passThroughListener, listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局中已选中的按钮
        if (checkedId != -1) {
            protectFromCheckedChange = true;
            setCheckedStateForView(checkedId, true);
            protectFromCheckedChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A direct RadioButton is used as is, a layout yields its first nested button searched
        // depth first, and any other view gives null.
        RadioButton button = child instanceof RadioButton ? (RadioButton) child
                : child instanceof ViewGroup ? findRadioButton((ViewGroup) child) : null;
        // A child that arrives checked takes over: the previous button is unchecked with the
        // protect flag raised, then the child's id becomes checkedId. Only the first nested button
        // of a layout is considered.
        if (button != null && button.isChecked()) {
            protectFromCheckedChange = true;
            if (checkedId != -1) {
                setCheckedStateForView(checkedId, false);
            }
            protectFromCheckedChange = false;
            setCheckedId(button.getId());
        }
        super.addView(child, index, params);
    }

    /** The first RadioButton inside group, searched depth first. */
    public RadioButton findRadioButton(ViewGroup group) {
        // For children [TextView, LinearLayout[RadioButton a], RadioButton b] this returns a,
        // because the nested layout is searched before the loop moves on to b.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                return (RadioButton) child;
            } else if (child instanceof ViewGroup) {
                RadioButton button = findRadioButton((ViewGroup) child);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    public void check(int id) {
        // Checking the id that is already checked does nothing. check(-1) with nothing checked
        // still reports -1 to the listener.
        if (id != -1 && id == checkedId) {
            return;
        }
        if (checkedId != -1) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(-1);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnRadioCheckedListener listener) {
        onCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChange(this, checkedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are found; a missing id or a
        // view that isn't a RadioButton is ignored.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    public static boolean isProtectingFromCheckedChange(MyRadioGroup group) {
        return group.protectFromCheckedChange;
    }

    public static void setProtectFromCheckedChange(MyRadioGroup group, boolean protect) {
        group.protectFromCheckedChange = protect;
    }

    public static int getCheckedId(MyRadioGroup group) {
        return group.checkedId;
    }

    public static void setCheckedId(MyRadioGroup group, int id) {
        group.setCheckedId(id);
    }

    public static void setCheckedStateForView(MyRadioGroup group, int viewId, boolean checked) {
        group.setCheckedStateForView(viewId, checked);
    }

    public static RadioGroupCheckListener getChildCheckListener(MyRadioGroup group) {
        return group.childCheckListener;
    }
}
