/*
 * Wires the views of a DepartMainActivity for ButterKnife. bind looks up each required view by id
 * in the source, casts it to the field's type, assigns it and attaches the two click listeners;
 * unbind nulls the same fields so the activity stops holding its views. Each lookup gets a
 * description naming the field, and ButterKnife uses that text in its error when the id is
 * missing.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.view.FloatView;
import com.brarevik.yimi.patient.ui.bookbed.view.MyRecyclerView;
import com.brarevik.yimi.patient.ui.bookbed.view.ObservableScrollView;

import unnamed.DepartMainBookingClickListener;
import unnamed.DepartMainQrCodeClickListener;

public class DepartMainActivity$$ViewBinder<T extends DepartMainActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The order follows the field list, and a single missing or mistyped view stops the binding at
     * that point.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView checks the view against the field's type and reuses the id and description for
        // its error.
        target.fvHead = (FloatView) finder.castView((View) finder.findRequiredView(source, R.id.fv_head, "field 'fvHead'"), R.id.fv_head, "field 'fvHead'");
        target.mRecyclerView = (MyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
        target.tvBrief = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'"), R.id.tv_brief, "field 'tvBrief'");
        target.fvTopFilter = (FloatView) finder.castView((View) finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'"), R.id.fv_top_filter, "field 'fvTopFilter'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.mScrollView = (ObservableScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_main, "field 'mScrollView'"), R.id.sv_main, "field 'mScrollView'");
        target.ivHosLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivHosLogo'"), R.id.iv_logo, "field 'ivHosLogo'");
        target.tvHosName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvHosName'"), R.id.tv_name, "field 'tvHosName'");
        target.tvHosType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvHosType'"), R.id.tv_type, "field 'tvHosType'");
        target.tvHosDepart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hos_depart, "field 'tvHosDepart'"), R.id.tv_hos_depart, "field 'tvHosDepart'");
        target.tvHosAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvHosAddress'"), R.id.tv_address, "field 'tvHosAddress'");
        target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
        // The button and the QR image button are looked up once into view, so the same object gets
        // both the field and the click listener.
        View view;
        // The description here names the method as well as the field, because this id also carries
        // the @OnClick for setBtnBooking.
        view = (View) finder.findRequiredView(source, R.id.btn_booking, "field 'btnBooking' and method 'setBtnBooking'");
        target.btnBooking = (Button) finder.castView(view, R.id.btn_booking, "field 'btnBooking'");
        // The listener receives both this binder and the target activity.
        view.setOnClickListener(new DepartMainBookingClickListener(this, target));

        view = (View) finder.findRequiredView(source, R.id.ib_q_code, "field 'ibQCode' and method 'jump2DeptQCode'");
        target.ibQCode = (ImageButton) finder.castView(view, R.id.ib_q_code, "field 'ibQCode'");
        view.setOnClickListener(new DepartMainQrCodeClickListener(this, target));
        // view_empty is kept as a plain View, so it needs no cast.
        target.view_empty = (View) finder.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    }

    /**
     * Nulls every field that bind assigned. The click listeners set on the views are not removed
     * here.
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
        target.btnBooking = null;
        target.ibQCode = null;
        target.view_empty = null;
    }
}
