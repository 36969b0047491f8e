/*
 * Binds the two views of a HotDepartAdapter.ViewHolder from a source view and clears them again.
 * bind finds each view by its integer id through the Finder, which requires the view to exist, and
 * casts it to the field's type.
 */
package com.brarevik.yimi.patient.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HotDepartAdapter$ViewHolder$$ViewBinder<T extends HotDepartAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493507, "field 'ivHead'");
    target.ivHead = finder.castView(view, 2131493507, "field 'ivHead'");
    view = finder.findRequiredView(source, 2131493508, "field 'tvDepart'");
    target.tvDepart = finder.castView(view, 2131493508, "field 'tvDepart'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls both fields so the holder keeps no reference to the views it was bound to.
    target.ivHead = null;
    target.tvDepart = null;
  }
}
