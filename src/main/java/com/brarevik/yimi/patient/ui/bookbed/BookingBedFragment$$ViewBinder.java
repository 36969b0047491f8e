/*
 * Connects the booking-bed fragment's declared view fields to the inflated layout. bind looks up
 * each view by id in source, casts it to the field's type and stores it on the target, and it
 * gives the address, department and sort rows their click listeners. unbind clears the same nine
 * fields again.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarevik.yimi.patient.R;

import unnamed.BookingBedActionClickListener;
import unnamed.BookingBedButtonClickListener;
import unnamed.BookingBedViewClickListener;

public class BookingBedFragment$$ViewBinder<T extends BookingBedFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source. The description string is only
        // used in that error message and in the message castView gives when the view has the wrong
        // type.
        view = (View) finder.findRequiredView(source, R.id.rv_card, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_card, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.rl_address, "field 'mRelativeAddress' and method 'btnClick'");
        target.mRelativeAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'mRelativeAddress'");
        // The listener goes on the view only after the cast succeeds. Each of the three clickable
        // rows gets its own listener class, built from this binder and the target.
        view.setOnClickListener(new BookingBedButtonClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.rl_depart, "field 'mRelativeDepart' and method 'btnClick'");
        target.mRelativeDepart = (RelativeLayout) finder.castView(view, R.id.rl_depart, "field 'mRelativeDepart'");
        view.setOnClickListener(new BookingBedViewClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_depart, "field 'tvDepart'");
        target.tvDepart = (TextView) finder.castView(view, R.id.tv_depart, "field 'tvDepart'");
        view = (View) finder.findRequiredView(source, R.id.rl_com, "field 'mRelativeCom' and method 'btnClick'");
        target.mRelativeCom = (RelativeLayout) finder.castView(view, R.id.rl_com, "field 'mRelativeCom'");
        view.setOnClickListener(new BookingBedActionClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_compre, "field 'tvCompre'");
        target.tvCompre = (TextView) finder.castView(view, R.id.tv_compre, "field 'tvCompre'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    }

    /**
     * Nulls every field bind assigned, so the fragment keeps no view references after unbinding.
     * The click listeners set in bind are not removed here.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRelativeAddress = null;
        target.tvAddress = null;
        target.mRelativeDepart = null;
        target.tvDepart = null;
        target.mRelativeCom = null;
        target.tvCompre = null;
        target.mSwipeRefreshLayout = null;
        target.mTvEmpty = null;
    }
}
