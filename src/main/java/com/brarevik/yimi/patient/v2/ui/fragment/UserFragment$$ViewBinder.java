/*
 * Connects a UserFragment to its inflated layout: bind looks up each view by numeric id through
 * the Finder, stores three of them in the fragment's ivHead, tvName and rlTabShare fields, and
 * gives thirteen views their own click listener built from this binder and the target. unbind
 * clears only those three fields, and the click listeners stay attached to the views. bind must
 * run before the fragment reads those fields, and every listed id must exist in source.
 */
package com.brarevik.yimi.patient.v2.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import unnamed.UserFragmentClickListener1;
import unnamed.UserFragmentClickListener2;
import unnamed.UserFragmentClickListener3;
import unnamed.UserFragmentClickListener4;
import unnamed.UserFragmentClickListener5;
import unnamed.UserFragmentClickListener6;
import unnamed.UserFragmentClickListener7;
import unnamed.UserFragmentClickListener8;
import unnamed.UserFragmentClickListener9;
import unnamed.UserFragmentClickListener10;
import unnamed.UserFragmentClickListener11;
import unnamed.UserFragmentClickListener12;
import unnamed.UserFragmentClickListener13;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if the id is absent from source, so a layout missing any of these
		// views breaks binding; the description string only names the binding in that error.
		view = finder.findRequiredView(source, 2131494117, "field 'ivHead' and method 'onClick'");
		target.ivHead = finder.castView(view, 2131494117, "field 'ivHead'");
		// One lookup serves both the field and the listener, since the same view object is stored
		// and then given its click handler.
		view.setOnClickListener(new UserFragmentClickListener1(this, target));
		view = finder.findRequiredView(source, 2131494118, "field 'tvName'");
		target.tvName = finder.castView(view, 2131494118, "field 'tvName'");
		view = finder.findRequiredView(source, 2131494124, "field 'rlTabShare' and method 'onClick'");
		target.rlTabShare = finder.castView(view, 2131494124, "field 'rlTabShare'");
		view.setOnClickListener(new UserFragmentClickListener2(this, target));
		// From here on the views only receive click listeners and are kept in no field, so unbind
		// has nothing to clear for them.
		view = finder.findRequiredView(source, 2131494116, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener3(this, target));
		view = finder.findRequiredView(source, 2131494119, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener4(this, target));
		view = finder.findRequiredView(source, 2131494120, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener5(this, target));
		view = finder.findRequiredView(source, 2131494123, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener6(this, target));
		view = finder.findRequiredView(source, 2131494121, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener7(this, target));
		view = finder.findRequiredView(source, 2131494125, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener8(this, target));
		view = finder.findRequiredView(source, 2131494041, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener9(this, target));
		view = finder.findRequiredView(source, 2131494043, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener10(this, target));
		view = finder.findRequiredView(source, 2131494042, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener11(this, target));
		view = finder.findRequiredView(source, 2131494044, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener12(this, target));
		view = finder.findRequiredView(source, 2131494122, "method 'onClick'");
		view.setOnClickListener(new UserFragmentClickListener13(this, target));
	}
	/**
	 * Nulling the fields drops the fragment's references to the old views; after this the fields
	 * must not be used until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.ivHead = null;
		target.tvName = null;
		target.rlTabShare = null;
	}
}
