/*
 * Binds SecurityActivity's change-phone row: it finds the row by id and attaches a click listener
 * built from this binder and the target. No fields are assigned, so unbind has nothing to clear.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.brarevik.yimi.patient.R;

import unnamed.SecurityActivityClickListener;

public class SecurityActivity$$ViewBinder<T extends SecurityActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Fails with the description text if the layout lacks tv_modify_phone.
        view = finder.findRequiredView(source, R.id.tv_modify_phone, "method 'onClick'");
        ((View) view).setOnClickListener(
                new SecurityActivityClickListener(
                        this, target));
    }

    @Override public void unbind(T target) {
    }
}
