/*
 * ButterKnife binder that fills MainActivity's viewPager and rbTab fields from views found by id
 * in source, and nulls both in unbind. findRequiredView fails with the given field text if an id
 * is missing, and castView casts each view to its field's type.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brarevik.yimi.patient.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rbTab, "field 'rbTab'");
    target.rbTab = finder.castView(view, R.id.rbTab, "field 'rbTab'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.rbTab = null;
  }
}
