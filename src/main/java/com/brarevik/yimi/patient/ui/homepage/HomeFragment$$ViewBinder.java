/*
 * Connects HomeFragment's entry buttons, banner pager, indicator row and hot-department grid to
 * the views of its layout. bind looks each one up by id from the source view and stores it in a
 * target field, and six of them get click listeners. unbind clears every field bind set, which
 * HomeFragment triggers from onDestroyView.
 */
package com.brarevik.yimi.patient.ui.homepage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brarevik.yimi.patient.R;

import unnamed.HomeButtonClickListener1;
import unnamed.HomeButtonClickListener2;
import unnamed.HomeButtonClickListener3;
import unnamed.HomeButtonClickListener4;
import unnamed.HomeButtonClickListener5;
import unnamed.HomeButtonClickListener6;

/**
 * The type bound accepts HomeFragment or a subclass, so the nine fields written here cannot be
 * private on HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
    /**
     * Each findRequiredView throws when the id is missing from the inflated layout, and the
     * description string names the field and handler in that error. castView throws in the same
     * way when the view is not of the field's declared type. The six entry views each get their
     * own listener, built with this binder and the target.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.grid_hot_depart, "field 'myGridView'");
        target.myGridView = finder.castView(view, R.id.grid_hot_depart, "field 'myGridView'");
        view = finder.findRequiredView(source, R.id.linea_booking_bed, "field 'mLineaBookingBed' and method 'btnClick'");
        target.mLineaBookingBed = finder.castView(view, R.id.linea_booking_bed, "field 'mLineaBookingBed'");
        view.setOnClickListener(
          new HomeButtonClickListener1(this, target));
        view = finder.findRequiredView(source, R.id.linea_case_his, "field 'mLineaCaseHis' and method 'btnClick'");
        target.mLineaCaseHis = finder.castView(view, R.id.linea_case_his, "field 'mLineaCaseHis'");
        view.setOnClickListener(
          new HomeButtonClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.linea_face_con, "field 'mLineaFaceCon' and method 'btnClick'");
        target.mLineaFaceCon = finder.castView(view, R.id.linea_face_con, "field 'mLineaFaceCon'");
        view.setOnClickListener(
          new HomeButtonClickListener3(this, target));
        view = finder.findRequiredView(source, R.id.linea_telphone_con, "field 'mLineaTelCon' and method 'btnClick'");
        target.mLineaTelCon = finder.castView(view, R.id.linea_telphone_con, "field 'mLineaTelCon'");
        view.setOnClickListener(
          new HomeButtonClickListener4(this, target));
        view = finder.findRequiredView(source, R.id.linea_img_con, "field 'mLineaImageCon' and method 'btnClick'");
        target.mLineaImageCon = finder.castView(view, R.id.linea_img_con, "field 'mLineaImageCon'");
        view.setOnClickListener(
          new HomeButtonClickListener5(this, target));
        view = finder.findRequiredView(source, R.id.linea_family, "field 'mLineaFamily' and method 'btnClick'");
        target.mLineaFamily = finder.castView(view, R.id.linea_family, "field 'mLineaFamily'");
        view.setOnClickListener(
          new HomeButtonClickListener6(this, target));
        // The banner pager and its indicator row are bound without click listeners; HomeFragment
        // hands them to BannerCarousel later.
        view = finder.findRequiredView(source, R.id.ad_viewPage, "field 'ad_viewPage'");
        target.ad_viewPage = finder.castView(view, R.id.ad_viewPage, "field 'ad_viewPage'");
        view = finder.findRequiredView(source, R.id.ll_dian, "field 'll_dian'");
        target.ll_dian = finder.castView(view, R.id.ll_dian, "field 'll_dian'");
    }

    /**
     * Clears all nine fields set in bind. The listeners stay attached to the views, but the
     * fragment no longer holds those views through these fields.
     */
    @Override public void unbind(T target) {
        target.myGridView = null;
        target.mLineaBookingBed = null;
        target.mLineaCaseHis = null;
        target.mLineaFaceCon = null;
        target.mLineaTelCon = null;
        target.mLineaImageCon = null;
        target.mLineaFamily = null;
        target.ad_viewPage = null;
        target.ll_dian = null;
    }
}
