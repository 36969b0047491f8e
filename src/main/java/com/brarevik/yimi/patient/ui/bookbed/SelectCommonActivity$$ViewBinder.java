/*
 * Connects SelectCommonActivity's two list views and two header text views to views found in a
 * layout source by numeric id, using findRequiredView and castView for each. unbind clears the
 * same four fields.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.view.View;

import butterknife.ButterKnife;

public class SelectCommonActivity$$ViewBinder<T extends SelectCommonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A required view that cannot be found throws at that field, leaving the fields after it unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493063, "field 'mProviceListView'");
    target.mProviceListView = finder.castView(view, 2131493063, "field 'mProviceListView'");
    view = finder.findRequiredView(source, 2131493066, "field 'mCityListView'");
    target.mCityListView = finder.castView(view, 2131493066, "field 'mCityListView'");
    view = finder.findRequiredView(source, 2131493064, "field 'mTvFirstAdress'");
    target.mTvFirstAdress = finder.castView(view, 2131493064, "field 'mTvFirstAdress'");
    view = finder.findRequiredView(source, 2131493065, "field 'mTvLastAdress'");
    target.mTvLastAdress = finder.castView(view, 2131493065, "field 'mTvLastAdress'");
  }

  /**
   * Clearing the fields drops the activity's hold on its views.
   */
  @Override
  public void unbind(T target) {
    target.mProviceListView = null;
    target.mCityListView = null;
    target.mTvFirstAdress = null;
    target.mTvLastAdress = null;
  }
}
