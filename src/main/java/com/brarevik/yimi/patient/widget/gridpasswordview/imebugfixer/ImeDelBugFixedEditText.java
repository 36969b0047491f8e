/*
 * Wraps the framework's input connection in a DeleteFixInputConnection built with this field, so
 * that a keyboard's delete can reach the OnDeleteListener stored here. The listener is set from
 * outside and read back through the static getOnDeleteListener.
 */
package com.brarevik.yimi.patient.widget.gridpasswordview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.brarevik.yimi.patient.widget.gridpasswordview.OnDeleteListener;

import unnamed.DeleteFixInputConnection;

/**
 * EditText whose keyboard connection hands delete to a listener, also for keyboards that send
 * deleteSurroundingText instead of a key event.
 */
public class ImeDelBugFixedEditText extends EditText {
    private OnDeleteListener onDeleteListener;

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // super must run first so the framework fills outAttrs and builds the base connection. A
        // new wrapper is then made each time a keyboard connects and sits between the keyboard and
        // that base connection.
        return new DeleteFixInputConnection(this, super.onCreateInputConnection(outAttrs), true);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    public static OnDeleteListener getOnDeleteListener(ImeDelBugFixedEditText editText) {
        return editText.onDeleteListener;
    }
}
