/*
 * Connects ConsultActivity's fields and click handlers to the views of its inflated layout. bind
 * looks up each required view by id and stores it in the matching target field, and unbind sets
 * those fields back to null.
 */
package com.brarevik.yimi.patient.ui.homepage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brarevik.yimi.patient.R;

import unnamed.ConsultButtonClickListener;
import unnamed.ConsultButtonClickListener2;
import unnamed.ConsultButtonClickListener3;

/**
 * The type bound accepts ConsultActivity or a subclass, so every field written in bind must stay
 * non-private on ConsultActivity.
 */
public class ConsultActivity$$ViewBinder<T extends ConsultActivity> implements ViewBinder<T> {
    /**
     * findRequiredView throws if the id is absent, naming the field in its message, and castView
     * throws if the view has the wrong class. One missing or mistyped view therefore stops the
     * whole bind. Three views get click listeners, each built with this binder and the target.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_consult, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_consult, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.relative_depart, "field 'mRelativeDepart' and method 'btnClick'");
        target.mRelativeDepart = finder.castView(view, R.id.relative_depart, "field 'mRelativeDepart'");
        view.setOnClickListener(
          new ConsultButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_depart, "field 'tvDepart'");
        target.tvDepart = finder.castView(view, R.id.tv_depart, "field 'tvDepart'");
        view = finder.findRequiredView(source, R.id.relative_sort, "field 'mRelativeSort' and method 'btnClick'");
        target.mRelativeSort = finder.castView(view, R.id.relative_sort, "field 'mRelativeSort'");
        view.setOnClickListener(
          new ConsultButtonClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
        view = finder.findRequiredView(source, R.id.relative_com, "field 'mRelativeCom'");
        target.mRelativeCom = finder.castView(view, R.id.relative_com, "field 'mRelativeCom'");
        view = finder.findRequiredView(source, R.id.swiperefreshlayout_consult, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout_consult, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.view_popup_bcg, "field 'view_popup_bcg' and method 'btnClick'");
        // The field is declared as a plain View, so no cast is needed here.
        target.view_popup_bcg = view;
        view.setOnClickListener(
          new ConsultButtonClickListener3(this, target));
    }

    /**
     * Nulls all nine fields set in bind, so a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRelativeDepart = null;
        target.tvDepart = null;
        target.mRelativeSort = null;
        target.tvSort = null;
        target.mRelativeCom = null;
        target.mSwipeRefreshLayout = null;
        target.mTvEmpty = null;
        target.view_popup_bcg = null;
    }
}
