/*
 * Connects RegisterActivity's views to its fields and click handlers. bind finds each required
 * view and casts it into the matching field. It attaches one listener object per clickable view,
 * each built from this binder and the target. The register and verify-code buttons get both a
 * field and a listener, while the last view gets only a listener. unbind nulls the seven view
 * fields so the target stops holding them.
 */
package com.brarevik.yimi.patient.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import unnamed.RegisterClickListener;
import unnamed.RegisterClickListenerAlt;
import unnamed.RegisterClickListenerAlt2;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the view is missing, naming the field from the description string
    // in the error.
    view = finder.findRequiredView(source, 2131493903, "field 'etPhone'");
    target.etPhone = finder.castView(view, 2131493903, "field 'etPhone'");
    view = finder.findRequiredView(source, 2131493904, "field 'etPassword'");
    target.etPassword = finder.castView(view, 2131493904, "field 'etPassword'");
    view = finder.findRequiredView(source, 2131493905, "field 'etPasswordAgain'");
    target.etPasswordAgain = finder.castView(view, 2131493905, "field 'etPasswordAgain'");
    view = finder.findRequiredView(source, 2131493906, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, 2131493906, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, 2131493908, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, 2131493908, "field 'btnRegister'");
    view.setOnClickListener(new RegisterClickListener(this, target));
    view = finder.findRequiredView(source, 2131493907, "field 'btnVerifyCode' and method 'onClick'");
    target.btnVerifyCode = finder.castView(view, 2131493907, "field 'btnVerifyCode'");
    view.setOnClickListener(new RegisterClickListenerAlt(this, target));
    view = finder.findRequiredView(source, 2131493909, "field 'cbRead'");
    target.cbRead = finder.castView(view, 2131493909, "field 'cbRead'");
    // This view has no field on the target, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131493910, "method 'onClick'");
    view.setOnClickListener(new RegisterClickListenerAlt2(this, target));
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.etVerifyCode = null;
    target.btnRegister = null;
    target.btnVerifyCode = null;
    target.cbRead = null;
  }
}
