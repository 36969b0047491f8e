/*
 * Butter Knife binder for HomeFragment: bind casts four views into the fragment's fields and
 * attaches click listeners to eight views, each listener built with this binder and the target.
 * One of those eight is also stored as tvSearch. unbind clears the four fields.
 */
package com.brarevik.yimi.patient.v2.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.homepage.view.MyGridView;

import unnamed.HomeClickListener;
import unnamed.HomeFragmentClickListener1;
import unnamed.HomeFragmentClickListener2;
import unnamed.HomeFragmentClickListener3;
import unnamed.HomeFragmentClickListener4;
import unnamed.HomeFragmentClickListener5;
import unnamed.HomeFragmentClickListener6;
import unnamed.HomeFragmentClickListener7;

/**
 * Butter Knife binder for v2_fragment_home. Each bound view must exist in the layout, or
 * findRequiredView throws, naming the field or method.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * source is the inflated root view that HomeFragment passes to ButterKnife.bind.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView casts to each field's declared type: MyGridView here, then ViewPager, LinearLayout
    // and TextView.
    view = finder.findRequiredView(source, R.id.myGridView, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.myGridView, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.ad_viewPage, "field 'ad_viewPage'");
    target.ad_viewPage = finder.castView(view, R.id.ad_viewPage, "field 'ad_viewPage'");
    view = finder.findRequiredView(source, R.id.ll_dian, "field 'll_dian'");
    target.ll_dian = finder.castView(view, R.id.ll_dian, "field 'll_dian'");
    // This id serves both a field and btnClick, so one lookup's description names both, and the
    // same view is cast into tvSearch and given a listener.
    view = finder.findRequiredView(source, R.id.tv_home_search, "field 'tvSearch' and method 'btnClick'");
    target.tvSearch = finder.castView(view, R.id.tv_home_search, "field 'tvSearch'");
    view.setOnClickListener(new HomeClickListener(this, target));
    // The remaining seven views are looked up only to receive listeners and are not kept on the
    // target.
    view = finder.findRequiredView(source, R.id.tv_sub_title_more, "method 'btnClick'");
    view.setOnClickListener(new HomeFragmentClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.tv_homeecy_physician, "method 'btnClick'");
    view.setOnClickListener(new HomeFragmentClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.tv_homeecy_pharmacy, "method 'btnClick'");
    view.setOnClickListener(new HomeFragmentClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.tv_homeecy_myfollow, "method 'btnClick'");
    view.setOnClickListener(new HomeFragmentClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.tv_homeecy_my_hospital, "method 'btnClick'");
    view.setOnClickListener(new HomeFragmentClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.tv_homeecy_other, "method 'btnClick'");
    view.setOnClickListener(new HomeFragmentClickListener6(this, target));
    view = finder.findRequiredView(source, R.id.tv_home_qr_scan, "method 'btnClick'");
    view.setOnClickListener(new HomeFragmentClickListener7(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the listeners set in bind remain on their views.
    target.myGridView = null;
    target.ad_viewPage = null;
    target.ll_dian = null;
    target.tvSearch = null;
  }
}
