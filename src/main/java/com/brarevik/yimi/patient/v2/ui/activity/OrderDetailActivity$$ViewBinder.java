/*
 * Wires an OrderDetailActivity's layout into its fields. bind looks up each required view in
 * source by its R.id, casts it to the field's declared type and stores it on the target; unbind
 * sets the same fields back to null. Four of the views also get a click listener built from this
 * binder and the target: the title-bar action and the three operation buttons. bind must run after
 * the target's content view exists, and the fields hold views only between bind and unbind.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.brarevik.yimi.patient.R;

import unnamed.OrderDetailFirstClickListener;
import unnamed.OrderDetailSecondClickListener;
import unnamed.OrderDetailThirdClickListener;
import unnamed.OrderDetailFourthClickListener;

/**
 * The type parameter lets one binder serve OrderDetailActivity or any subclass. Every field it
 * writes has package access on the activity, so the binder has to live in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, which in ButterKnife throws an
     * IllegalStateException carrying the description text when the id is absent. castView throws
     * likewise when the found view does not fit the field's type. So a layout missing any of these
     * 34 ids fails here, not later as a null field.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        // Holds the found view for the four views that also get a listener, so the same instance
        // is both stored on the target and given the listener.
        View view;
        // The description names both the field and the onClick method because this view serves
        // both; the text only appears in the exception message.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        // castView returns the found view as the field's type, a TextView here, so no explicit
        // cast is needed on the assignment.
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        ((View) view).setOnClickListener(
                new OrderDetailFirstClickListener(this, target));
        // From here through llOperate the views are only stored, with lookup and cast folded into
        // one expression. None of these views gets a listener from this binder.
        target.tvBaseInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_base_info, "field 'tvBaseInfo'"), R.id.tv_base_info, "field 'tvBaseInfo'");
        target.tvState = finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
        target.tvTel = finder.castView((View) finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'"), R.id.tv_tel, "field 'tvTel'");
        target.etName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etIllness = finder.castView((View) finder.findRequiredView(source, R.id.et_illness, "field 'etIllness'"), R.id.et_illness, "field 'etIllness'");
        target.tvIdcard = finder.castView((View) finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard'"), R.id.tv_idcard, "field 'tvIdcard'");
        target.tvBackupTel = finder.castView((View) finder.findRequiredView(source, R.id.tv_backup_tel, "field 'tvBackupTel'"), R.id.tv_backup_tel, "field 'tvBackupTel'");
        target.tvDept = finder.castView((View) finder.findRequiredView(source, R.id.tv_dept, "field 'tvDept'"), R.id.tv_dept, "field 'tvDept'");
        target.tvExpectCheckin = finder.castView((View) finder.findRequiredView(source, R.id.tv_expect_checkin, "field 'tvExpectCheckin'"), R.id.tv_expect_checkin, "field 'tvExpectCheckin'");
        target.tvLastly = finder.castView((View) finder.findRequiredView(source, R.id.tv_lastly, "field 'tvLastly'"), R.id.tv_lastly, "field 'tvLastly'");
        target.tvBedType = finder.castView((View) finder.findRequiredView(source, R.id.tv_bed_type, "field 'tvBedType'"), R.id.tv_bed_type, "field 'tvBedType'");
        target.tvSmsTimes = finder.castView((View) finder.findRequiredView(source, R.id.tv_sms_times, "field 'tvSmsTimes'"), R.id.tv_sms_times, "field 'tvSmsTimes'");
        target.tvAssignBed = finder.castView((View) finder.findRequiredView(source, R.id.tv_assign_bed, "field 'tvAssignBed'"), R.id.tv_assign_bed, "field 'tvAssignBed'");
        target.tvRoom = finder.castView((View) finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'"), R.id.tv_room, "field 'tvRoom'");
        target.tvOrigin = finder.castView((View) finder.findRequiredView(source, R.id.tv_origin, "field 'tvOrigin'"), R.id.tv_origin, "field 'tvOrigin'");
        target.tvCurrentBed = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_bed, "field 'tvCurrentBed'"), R.id.tv_current_bed, "field 'tvCurrentBed'");
        target.tvDoctor = finder.castView((View) finder.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor'"), R.id.tv_doctor, "field 'tvDoctor'");
        target.tvPriority = finder.castView((View) finder.findRequiredView(source, R.id.tv_priority, "field 'tvPriority'"), R.id.tv_priority, "field 'tvPriority'");
        target.tvEverBed = finder.castView((View) finder.findRequiredView(source, R.id.tv_ever_bed, "field 'tvEverBed'"), R.id.tv_ever_bed, "field 'tvEverBed'");
        target.tvApply = finder.castView((View) finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply'"), R.id.tv_apply, "field 'tvApply'");
        target.tvOccupyTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_occupy_time, "field 'tvOccupyTime'"), R.id.tv_occupy_time, "field 'tvOccupyTime'");
        target.tvAssignCheckin = finder.castView((View) finder.findRequiredView(source, R.id.tv_assign_checkin, "field 'tvAssignCheckin'"), R.id.tv_assign_checkin, "field 'tvAssignCheckin'");
        target.tvCheckin = finder.castView((View) finder.findRequiredView(source, R.id.tv_checkin, "field 'tvCheckin'"), R.id.tv_checkin, "field 'tvCheckin'");
        target.tvPlanLeave = finder.castView((View) finder.findRequiredView(source, R.id.tv_plan_leave, "field 'tvPlanLeave'"), R.id.tv_plan_leave, "field 'tvPlanLeave'");
        target.tvLeaveTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_leave_time, "field 'tvLeaveTime'"), R.id.tv_leave_time, "field 'tvLeaveTime'");
        target.tvBreakTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_break_time, "field 'tvBreakTime'"), R.id.tv_break_time, "field 'tvBreakTime'");
        target.tvCancleTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_cancle_time, "field 'tvCancleTime'"), R.id.tv_cancle_time, "field 'tvCancleTime'");
        target.tvRemark = finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
        target.tvMsg = finder.castView((View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
        // llOperate is cast to LinearLayout to match its field; the three operation buttons are
        // bound after it as separate views.
        target.llOperate = finder.castView((View) finder.findRequiredView(source, R.id.ll_operate, "field 'llOperate'"), R.id.ll_operate, "field 'llOperate'");
        // The cancel, confirm and restart buttons follow the same pattern as tvRight. Each is
        // stored and then given its own listener class, built from this binder and the target.
        view = finder.findRequiredView(source, R.id.tv_cancle_opt, "field 'tvCancleOpt' and method 'onClick'");
        target.tvCancleOpt = finder.castView(view, R.id.tv_cancle_opt, "field 'tvCancleOpt'");
        ((View) view).setOnClickListener(
                new OrderDetailSecondClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_confirm_opt, "field 'tvConfirmOpt' and method 'onClick'");
        target.tvConfirmOpt = finder.castView(view, R.id.tv_confirm_opt, "field 'tvConfirmOpt'");
        ((View) view).setOnClickListener(
                new OrderDetailThirdClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_restart_opt, "field 'tvRestartOpt' and method 'onClick'");
        target.tvRestartOpt = finder.castView(view, R.id.tv_restart_opt, "field 'tvRestartOpt'");
        ((View) view).setOnClickListener(
                new OrderDetailFourthClickListener(this, target));
    }

    /**
     * Clears exactly the 34 fields that bind assigned, in the same order, so the target stops
     * holding references to the views.
     */
    @Override public void unbind(T target) {
        // Once this runs, any activity code that reads a view field, such as showOrder, would hit
        // null until bind runs again.
        target.tvRight = null;
        target.tvBaseInfo = null;
        target.tvState = null;
        target.tvTel = null;
        target.etName = null;
        target.etIllness = null;
        target.tvIdcard = null;
        target.tvBackupTel = null;
        target.tvDept = null;
        target.tvExpectCheckin = null;
        target.tvLastly = null;
        target.tvBedType = null;
        target.tvSmsTimes = null;
        target.tvAssignBed = null;
        target.tvRoom = null;
        target.tvOrigin = null;
        target.tvCurrentBed = null;
        target.tvDoctor = null;
        target.tvPriority = null;
        target.tvEverBed = null;
        target.tvApply = null;
        target.tvOccupyTime = null;
        target.tvAssignCheckin = null;
        target.tvCheckin = null;
        target.tvPlanLeave = null;
        target.tvLeaveTime = null;
        target.tvBreakTime = null;
        target.tvCancleTime = null;
        target.tvRemark = null;
        target.tvMsg = null;
        target.llOperate = null;
        target.tvCancleOpt = null;
        target.tvConfirmOpt = null;
        target.tvRestartOpt = null;
    }
}
