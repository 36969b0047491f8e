/*
 * Wires CasehistoryActivity's title-bar image button to the activity. bind looks up the required
 * view by id, stores it in rightButton and attaches an AddHistoryClickListener built from this
 * binder and the target. unbind clears the field again.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import unnamed.AddHistoryClickListener;

public class CasehistoryActivity$$ViewBinder<T extends com.brarevik.yimi.patient.ui.casehistory.CasehistoryActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131494050, "field 'rightButton' and method 'addHis'");
    target.rightButton = finder.castView(view, 2131494050, "field 'rightButton'");
    view.setOnClickListener(
      new AddHistoryClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.rightButton = null;
  }
}
