/*
 * ButterKnife binder for ModifyPhoneActivity. It fills etPhone, etVerifyCode, btnVerifyCode and
 * btnSubmit from required views in source, and attaches a click listener to each of the two
 * buttons. Each listener is built with this binder and the target. The descriptions name method
 * 'onClick', the target's @OnClick handler. unbind nulls the four fields but leaves the listeners
 * on the views.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brarevik.yimi.patient.R;

import unnamed.ModifyPhoneFirstClickListener;
import unnamed.ModifyPhoneSecondClickListener;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etVerifyCode, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.etVerifyCode, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'onClick'");
    target.btnVerifyCode = finder.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'");
    // view still refers to btnVerifyCode here, so the reassignment order decides which button gets
    // which listener.
    view.setOnClickListener(new ModifyPhoneFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // view now refers to btnSubmit, the second button.
    view.setOnClickListener(new ModifyPhoneSecondClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etVerifyCode = null;
    target.btnVerifyCode = null;
    target.btnSubmit = null;
  }
}
