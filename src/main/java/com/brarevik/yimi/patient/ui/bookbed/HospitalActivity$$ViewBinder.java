/*
 * Connects HospitalActivity's view fields to views found in a layout source, and releases them
 * again. bind repeats the same two steps for each field. First, findRequiredView looks the view up
 * by its numeric id in source. Then castView converts it to the field's declared type, and the
 * quoted field text describes the failure if the view is absent. unbind sets every one of the
 * twelve bound fields back to null.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound lets this binder serve HospitalActivity or any subclass. The fields are assigned
 * directly from this class, so none of them may be private in the activity.
 */
public class HospitalActivity$$ViewBinder<T extends HospitalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled on its own, so the order of lookups does not change the result. A
   * required view that cannot be found throws at that field, and every field after it stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493049, "field 'fvHead'");
    target.fvHead = finder.castView(view, 2131493049, "field 'fvHead'");
    view = finder.findRequiredView(source, 2131493050, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131493050, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131493052, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, 2131493052, "field 'tvBrief'");
    view = finder.findRequiredView(source, 2131493054, "field 'fvTopFilter'");
    target.fvTopFilter = finder.castView(view, 2131493054, "field 'fvTopFilter'");
    view = finder.findRequiredView(source, 2131494049, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131494049, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131493048, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, 2131493048, "field 'mScrollView'");
    view = finder.findRequiredView(source, 2131493489, "field 'ivHosLogo'");
    target.ivHosLogo = finder.castView(view, 2131493489, "field 'ivHosLogo'");
    view = finder.findRequiredView(source, 2131493490, "field 'tvHosName'");
    target.tvHosName = finder.castView(view, 2131493490, "field 'tvHosName'");
    view = finder.findRequiredView(source, 2131493491, "field 'tvHosType'");
    target.tvHosType = finder.castView(view, 2131493491, "field 'tvHosType'");
    view = finder.findRequiredView(source, 2131493492, "field 'tvHosDepart'");
    target.tvHosDepart = finder.castView(view, 2131493492, "field 'tvHosDepart'");
    view = finder.findRequiredView(source, 2131493493, "field 'tvHosAddress'");
    target.tvHosAddress = finder.castView(view, 2131493493, "field 'tvHosAddress'");
    view = finder.findRequiredView(source, 2131493051, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, 2131493051, "field 'tvEmpty'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so any later use of them
   * inside the activity sees null.
   */
  @Override
  public void unbind(T target) {
    target.fvHead = null;
    target.mRecyclerView = null;
    target.tvBrief = null;
    target.fvTopFilter = null;
    target.tvTitle = null;
    target.mScrollView = null;
    target.ivHosLogo = null;
    target.tvHosName = null;
    target.tvHosType = null;
    target.tvHosDepart = null;
    target.tvHosAddress = null;
    target.tvEmpty = null;
  }
}
