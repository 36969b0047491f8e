/*
 * Binds the four view fields of a DeptQRCodeActivity to views found in a source object, and clears
 * them again on unbind.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DeptQRCodeActivity$$ViewBinder<T extends DeptQRCodeActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up as required by its numeric id, cast to the field's type and stored; the
   * quoted text names the field in any failure message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493240, "field 'tvDepart'");
    target.tvDepart = finder.castView(view, 2131493240, "field 'tvDepart'");
    view = finder.findRequiredView(source, 2131493241, "field 'ivQRcode'");
    target.ivQRcode = finder.castView(view, 2131493241, "field 'ivQRcode'");
    view = finder.findRequiredView(source, 2131493242, "field 'tvHosp'");
    target.tvHosp = finder.castView(view, 2131493242, "field 'tvHosp'");
    view = finder.findRequiredView(source, 2131493243, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131493243, "field 'tvAddress'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.tvDepart = null;
    target.ivQRcode = null;
    target.tvHosp = null;
    target.tvAddress = null;
  }
}
