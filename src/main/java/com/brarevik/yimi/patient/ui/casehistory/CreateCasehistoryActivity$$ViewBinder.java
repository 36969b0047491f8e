/*
 * Wires CreateCasehistoryActivity's views. bind finds the required grid view and the title-bar
 * text view by id, stores them in mGridView and tvSubmit, and gives the text view a
 * SaveCaseClickListener. unbind nulls both fields.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brarevik.yimi.patient.util.MenuGridView;

import unnamed.SaveCaseClickListener;

public class CreateCasehistoryActivity$$ViewBinder<T extends com.brarevik.yimi.patient.ui.casehistory.CreateCasehistoryActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493034, "field 'mGridView'");
    target.mGridView = finder.castView(view, 2131493034, "field 'mGridView'");
    // findRequiredView fails when the id is absent, so the activity's layout must contain both
    // views.
    view = finder.findRequiredView(source, 2131494052, "field 'tvSubmit' and method 'saveCase'");
    target.tvSubmit = finder.castView(view, 2131494052, "field 'tvSubmit'");
    view.setOnClickListener(
      new SaveCaseClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.tvSubmit = null;
  }
}
