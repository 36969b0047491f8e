/*
 * Binds five fields of a FloatView from a source view by integer id and clears the same five on
 * unbind. Four views go through castView to get their field types. The divider is kept as a plain
 * View. bind fails through findRequiredView if any id is missing.
 */
package com.brarevik.yimi.patient.ui.bookbed.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FloatView$$ViewBinder<T extends FloatView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131494126, "field 'rgFilter'");
    target.rgFilter = finder.castView(view, 2131494126, "field 'rgFilter'");
    view = finder.findRequiredView(source, 2131494127, "field 'rbDepart'");
    target.rbDepart = finder.castView(view, 2131494127, "field 'rbDepart'");
    view = finder.findRequiredView(source, 2131494129, "field 'rbDoctor'");
    target.rbDoctor = finder.castView(view, 2131494129, "field 'rbDoctor'");
    view = finder.findRequiredView(source, 2131494130, "field 'rbBrief'");
    target.rbBrief = finder.castView(view, 2131494130, "field 'rbBrief'");
    // The line1 field is a plain View, so the found view is assigned directly without a cast.
    view = finder.findRequiredView(source, 2131494128, "field 'line1'");
    target.line1 = view;
  }

  /**
   * unbind nulls exactly the fields that bind assigned, so the target no longer holds references
   * to them.
   */
  @Override public void unbind(T target) {
    target.rgFilter = null;
    target.rbDepart = null;
    target.rbDoctor = null;
    target.rbBrief = null;
    target.line1 = null;
  }
}
