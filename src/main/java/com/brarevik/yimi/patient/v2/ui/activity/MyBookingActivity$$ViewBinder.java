/*
 * Binds the three views MyBookingActivity reads into its fields, and clears them again. bind looks
 * up each view through the Finder by resource id and casts it to the field's type. unbind sets the
 * same three fields back to null.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyBookingActivity$$ViewBinder<T extends MyBookingActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a view missing from the layout fails here instead of
   * leaving its field null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131493378, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, 2131493378, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, 2131493379, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, 2131493379, "field 'mTvEmpty'");
    view = (View) finder.findRequiredView(source, 2131494056, "field 'spinner'");
    target.spinner = (Spinner) finder.castView(view, 2131494056, "field 'spinner'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTvEmpty = null;
    target.spinner = null;
  }
}
