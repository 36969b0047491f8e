/*
 * Butter Knife binder for BookingFragment: bind looks up six views in the inflated layout and
 * casts them into the fragment's fields, then attaches click listeners, each built with this
 * binder and the target, to the three filter wrappers; unbind clears only the fields.
 */
package com.brarevik.yimi.patient.v2.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brarevik.yimi.patient.R;

import unnamed.BookingClickListener1;
import unnamed.BookingClickListener2;
import unnamed.BookingClickListener3;

public class BookingFragment$$ViewBinder<T extends BookingFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, naming the field from the description string
    // in its error; castView casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.app_mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.app_mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.content_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.content_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.content_depart, "field 'tvDepart'");
    target.tvDepart = finder.castView(view, R.id.content_depart, "field 'tvDepart'");
    view = finder.findRequiredView(source, R.id.content_compre, "field 'tvCompre'");
    target.tvCompre = finder.castView(view, R.id.content_compre, "field 'tvCompre'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.app_mTvEmpty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.app_mTvEmpty, "field 'mTvEmpty'");
    // The wrapper views are looked up only to attach listeners and are not stored; the description
    // names btnClick as the method they serve.
    view = finder.findRequiredView(source, R.id.wrapper_address, "method 'btnClick'");
    view.setOnClickListener(new BookingClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.wrapper_depart, "method 'btnClick'");
    view.setOnClickListener(new BookingClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.wrapper_compre, "method 'btnClick'");
    view.setOnClickListener(new BookingClickListener3(this, target));
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the wrapper views; only the field references are dropped here.
    target.mRecyclerView = null;
    target.tvAddress = null;
    target.tvDepart = null;
    target.tvCompre = null;
    target.mSwipeRefreshLayout = null;
    target.mTvEmpty = null;
  }
}
