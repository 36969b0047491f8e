/*
 * Connects ForgetPwdActivity's layout views to its @Bind fields and attaches listeners to its two
 * buttons, following ButterKnife's ViewBinder contract. bind runs when the activity calls
 * ButterKnife.bind(this), and unbind clears the same eight fields it set. The fields are assigned
 * directly on the target, so they cannot be private in the activity.
 */
package com.brarevik.yimi.patient.ui.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brarevik.yimi.patient.R;

import unnamed.ForgetPwdAltClickListener;
import unnamed.ForgetPwdClickListener;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the layout, and its message names the
        // field. castView then converts the view to the field's type.
        target.etPhone = finder.castView(
                                finder.findRequiredView(source,R.id.et_phone,"field 'etPhone'"),
                                R.id.et_phone,
                                "field 'etPhone'");

        target.etPassword = finder.castView(
                                finder.findRequiredView(source,R.id.et_password,"field 'etPassword'"),
                                R.id.et_password,
                                "field 'etPassword'");

        target.etPasswordAgain = finder.castView(
                                finder.findRequiredView(source,R.id.et_password_again,"field 'etPasswordAgain'"),
                                R.id.et_password_again,
                                "field 'etPasswordAgain'");

        target.etVerifyCode = finder.castView(
                                finder.findRequiredView(source,R.id.et_verify_code,"field 'etVerifyCode'"),
                                R.id.et_verify_code,
                                "field 'etVerifyCode'");

        // The view is kept in a local so the same instance fills the field and gets the click
        // listener.
        View verifyCodeView = finder.findRequiredView(source,R.id.btn_verify_code,"field 'btnVerifyCode' and method 'onClick'");
        target.btnVerifyCode = finder.castView(
                                verifyCodeView,
                                R.id.btn_verify_code,
                                "field 'btnVerifyCode'");
         // The listener receives both this binder and the target activity.
         verifyCodeView.setOnClickListener(new ForgetPwdClickListener(this,target));  // 绑定点击事件

        View submitView = finder.findRequiredView(source,R.id.btn_submit,"field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(
                                submitView,
                                R.id.btn_submit,
                                "field 'btnSubmit'");
         submitView.setOnClickListener(new ForgetPwdAltClickListener(this,target));  // 绑定点击事件

        // The old-password row and field are required in both modes, even though onCreate shows
        // the row only for TYPE_MODIFY.
        target.llOldpwd = finder.castView(
                                finder.findRequiredView(source,R.id.ll_oldpwd,"field 'llOldpwd'"),
                                R.id.ll_oldpwd,
                                "field 'llOldpwd'");

        target.etOldpwd = finder.castView(
                                finder.findRequiredView(source,R.id.et_oldpwd,"field 'etOldpwd'"),
                                R.id.et_oldpwd,
                                "field 'etOldpwd'");


    }

    @Override
    public void unbind(T target) {
        // After unbind, every bound field is null. Any later code that touches these views would
        // throw NullPointerException.
        target.etPhone = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.etVerifyCode = null;
        target.btnVerifyCode = null;
        target.btnSubmit = null;
        target.llOldpwd = null;
        target.etOldpwd = null;
    }
}
