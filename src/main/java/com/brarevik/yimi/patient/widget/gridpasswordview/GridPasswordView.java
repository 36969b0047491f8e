/*
 * Shows a fixed six-slot password entry. Slot 0 is the inflated ImeDelBugFixedEditText and slots 1
 * to 5 are plain TextViews added after it, while passwordArr holds one string per slot. Key, text,
 * delete and click handling sit in separate listener objects, each built with this view.
 * getPassword joins the filled slots, and the callback hears only about a full six-character
 * entry. The input type and the mask are set once, in the constructor, to NUMBER.
 */
package com.brarevik.yimi.patient.widget.gridpasswordview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.widget.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;

import unnamed.GridPasswordClickListener;
import unnamed.GridPasswordDeleter;
import unnamed.GridPasswordKeyListener;
import unnamed.GridPasswordTextWatcher;
import unnamed.MaskPasswordTransformation;
import unnamed.PasswordInputCallback;
import unnamed.PasswordTypeMapping;

/**
 * A row of six masked slots for a pay password. The first slot is the input field
 * (R.id.inputView); each further character typed there moves into the next free slot.
 */
public class GridPasswordView extends LinearLayout {
    private static final int PASSWORD_LENGTH = 6;
    private static final String PASSWORD_MASK = "●";

    private String[] passwordArr;
    private TextView[] digitViews;
    private ImeDelBugFixedEditText inputView;
    private OnDeleteListener onDeleteListener;
    private PasswordInputCallback listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Both arrays are sized by PASSWORD_LENGTH, and index i of one matches index i of the
        // other.
        passwordArr = new String[PASSWORD_LENGTH];
        digitViews = new TextView[PASSWORD_LENGTH];
        // Inflation must come before findViewById and before the loop, so the input field sits
        // first in the row and the new TextViews follow it.
        LayoutInflater.from(context).inflate(R.layout.gridpasswordview, this, true);
        inputView = (ImeDelBugFixedEditText) findViewById(R.id.inputView);
        digitViews[0] = inputView;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            TextView digit = new TextView(context);
            digit.setGravity(Gravity.CENTER);
            // A width of 0 with weight 1 splits the remaining width evenly among the added slots.
            addView(digit, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            digitViews[i] = digit;
        }
        // The same deleter is handed to the input view and kept for getOnDeleteListener, so both
        // paths share one object.
        onDeleteListener = new GridPasswordDeleter(this);
        inputView.setOnDeleteListener(onDeleteListener);
        inputView.setOnKeyListener(new GridPasswordKeyListener(this));
        inputView.addTextChangedListener(new GridPasswordTextWatcher(this));
        setOnClickListener(new GridPasswordClickListener(this));
        // Runs last, because it needs inputView and every entry of digitViews to be set.
        setPasswordType(PasswordType.NUMBER);
    }

    private void setPasswordType(PasswordType type) {
        int inputType;
        // Any type not mapped to cases 1 to 3 gets numeric password input.
        switch (PasswordTypeMapping.$SwitchMap$com$gxwj$yimi$patient$widget$gridpasswordview$PasswordType[type.ordinal()]) {
            case 1:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case 2:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case 3:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                break;
            default:
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
        }
        inputView.setInputType(inputType);
        for (TextView digit : digitViews) {
            // Only TEXTVISIBLE shows characters as typed; every other type draws each character as
            // the mask in every slot, including the input field.
            digit.setTransformationMethod(type == PasswordType.TEXTVISIBLE
                    ? null : new MaskPasswordTransformation(PASSWORD_MASK));
        }
    }

    public void setOnPasswordChangedListener(PasswordInputCallback listener) {
        this.listener = listener;
    }

    /**
     * Null slots are skipped, so a partly filled grid yields a shorter string; for example "1",
     * "2" followed by four nulls gives "12".
     */
    public String getPassword() {
        StringBuilder sb = new StringBuilder();
        for (String digit : passwordArr) {
            if (digit != null) {
                sb.append(digit);
            }
        }
        return sb.toString();
    }

    public void clearPassword() {
        // Clears the data and the shown text together, so the two never differ.
        for (int i = 0; i < passwordArr.length; i++) {
            passwordArr[i] = null;
            digitViews[i].setText(null);
        }
    }

    public void clear() {
        clearPassword();
    }

    // The app's listeners take onPasswordChanged as "an entry of all six slots is complete".
    private void notifyTextChanged() {
        if (listener == null) {
            return;
        }
        String password = getPassword();
        // Both callbacks fire only when the joined length is exactly six; shorter entries,
        // including the result of a delete, notify nothing.
        if (password.length() == PASSWORD_LENGTH) {
            listener.onPasswordChanged(password);
            listener.onPasswordCompleted(password);
        }
    }

    /**
     * Makes the input field focusable again before requesting focus, then asks for the keyboard;
     * SHOW_IMPLICIT marks the request as implicit, so the system may not show it.
     */
    private void focusInputView() {
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void focusInputView(GridPasswordView view) {
        view.focusInputView();
    }

    public static String[] getPasswordArr(GridPasswordView view) {
        // Returns the live array, so a listener writing into it changes the password directly.
        return view.passwordArr;
    }

    public static TextView[] getDigitViews(GridPasswordView view) {
        return view.digitViews;
    }

    public static void notifyTextChanged(GridPasswordView view) {
        view.notifyTextChanged();
    }

    public static EditText getInputView(GridPasswordView view) {
        return view.inputView;
    }

    public static OnDeleteListener getOnDeleteListener(GridPasswordView view) {
        return view.onDeleteListener;
    }
}
