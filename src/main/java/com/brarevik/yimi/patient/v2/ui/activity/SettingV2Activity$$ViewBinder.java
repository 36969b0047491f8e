/*
 * Connects the settings screen's four clickable entries to their handlers once the activity's
 * views exist. bind looks up each id with findRequiredView, which throws when a view is missing.
 * It gives each view a listener built from this binder and the target. unbind has nothing to clear
 * because no view is kept in a field.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brarevik.yimi.patient.R;

import unnamed.SettingV2ClickListener1;
import unnamed.SettingV2ClickListener2;
import unnamed.SettingV2ClickListener3;
import unnamed.SettingV2ClickListener4;

public class SettingV2Activity$$ViewBinder<T extends SettingV2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvExit, "method 'onClick'");
    view.setOnClickListener(new SettingV2ClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.tvModifyPwd, "method 'onClick'");
    view.setOnClickListener(new SettingV2ClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.tvSuggest, "method 'onClick'");
    view.setOnClickListener(new SettingV2ClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.tvSafe, "method 'onClick'");
    view.setOnClickListener(new SettingV2ClickListener4(this, target));
  }

  @Override public void unbind(T target) {
  }
}
