/*
 * Connects LoginActivity's views to its fields and click handlers. bind finds each required view,
 * casts it into the matching field, and gives each of the three clickable views its own listener
 * object built from this binder and the target. unbind nulls the three view fields so the target
 * stops holding them.
 */
package com.brarevik.yimi.patient.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import unnamed.LoginClickListener;
import unnamed.LoginClickListenerAlt;
import unnamed.LoginClickListenerAlt2;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the view is missing, and names the
    // field from the description string in that error.
    view = finder.findRequiredView(source, 2131493586, "field 'etPhone'");
    target.etPhone = finder.castView(view, 2131493586, "field 'etPhone'");
    view = finder.findRequiredView(source, 2131493587, "field 'etPassword'");
    target.etPassword = finder.castView(view, 2131493587, "field 'etPassword'");
    view = finder.findRequiredView(source, 2131493588, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, 2131493588, "field 'btnLogin'");
    view.setOnClickListener(new LoginClickListener(this, target));
    view = finder.findRequiredView(source, 2131493589, "method 'onClick'");
    view.setOnClickListener(new LoginClickListenerAlt(this, target));
    view = finder.findRequiredView(source, 2131493590, "method 'onClick'");
    view.setOnClickListener(new LoginClickListenerAlt2(this, target));
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
  }
}
