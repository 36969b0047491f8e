/*
 * Payment-type screen. Inflating its layout wires the radio group to PayTypeCheckListener, which
 * gets both this fragment and the root view, and wires the result button to
 * PayResultClickListener. The static accessors let those listeners read and write this fragment's
 * private state: the cached failure fragment, the cached success fragment and the enabled flag.
 * Each setter returns the value it stored, so a caller can assign and use it in one expression.
 */
package com.brarevik.yimi.patient.ui.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;

import unnamed.PayResultClickListener;
import unnamed.PayTypeCheckListener;

public class PayFragment extends Fragment {

    /**
     * Both start null and are filled only through the static setters, so the getters return null
     * until a listener has stored one.
     */
    private PayDefeatFragment defeatFragment;
    private PaySuccessFragment successFragment;
    /**
     * Starts true and changes only through setEnabled.
     */
    private boolean enabled = true;

    // Accessors for the listeners in the unnamed package
    public static PayDefeatFragment setDefeatFragment(PayFragment fragment, PayDefeatFragment defeatFragment) {
        fragment.defeatFragment = defeatFragment;
        return defeatFragment;
    }

    public static PaySuccessFragment setSuccessFragment(PayFragment fragment, PaySuccessFragment successFragment) {
        fragment.successFragment = successFragment;
        return successFragment;
    }

    public static boolean isEnabled(PayFragment fragment) {
        return fragment.enabled;
    }

    public static boolean setEnabled(PayFragment fragment, boolean enabled) {
        fragment.enabled = enabled;
        return enabled;
    }

    public static PaySuccessFragment getSuccessFragment(PayFragment fragment) {
        return fragment.successFragment;
    }

    public static PayDefeatFragment getDefeatFragment(PayFragment fragment) {
        return fragment.defeatFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_type, container, false);
        RadioGroup rgPayType = (RadioGroup) view.findViewById(R.id.rg_pay_type);
        rgPayType.setOnCheckedChangeListener(new PayTypeCheckListener(this, view));
        Button btnPayResult = (Button) view.findViewById(R.id.btn_pay_result);
        btnPayResult.setOnClickListener(new PayResultClickListener(this));

        return view;
    }

}
