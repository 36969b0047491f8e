/*
 * Connects BookingInfoActivity's seventeen form fields to its layout. bind finds each required
 * view by id, casts it to the field's type and assigns it. The code button, date row, bed-type row
 * and submit button also get click listeners, each built from this binder and the target. unbind
 * sets every one of those fields back to null.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarevik.yimi.patient.R;

import unnamed.BookingInfoBedTypeClickListener;
import unnamed.BookingInfoGetCodeClickListener;
import unnamed.BookingInfoGetDateClickListener;
import unnamed.BookingInfoSaveClickListener;

public class BookingInfoActivity$$ViewBinder<T extends BookingInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is missing, findRequiredView throws with this description. castView throws
        // with the same kind of message when the view is of another type.
        view = (View) finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
        target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
        view = (View) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
        target.etPhoneNumber = (EditText) finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
        view = (View) finder.findRequiredView(source, R.id.et_identify_code, "field 'etIdentifyCode'");
        target.etIdentifyCode = (EditText) finder.castView(view, R.id.et_identify_code, "field 'etIdentifyCode'");
        // The description names both the field and getCode, so an error message for a missing
        // tv_get_code covers the click binding as well.
        view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
        target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        // The listener is set only after the cast succeeds, so a wrong view type fails before any
        // click handling exists.
        view.setOnClickListener(new BookingInfoGetCodeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'");
        target.etIdCard = (EditText) finder.castView(view, R.id.et_id_card, "field 'etIdCard'");
        // The group and both radio buttons are bound separately. The activity sets the sex code
        // from the checked id through the group's listener.
        view = (View) finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
        target.rgSex = (RadioGroup) finder.castView(view, R.id.rg_sex, "field 'rgSex'");
        view = (View) finder.findRequiredView(source, R.id.rb_male, "field 'rbMale'");
        target.rbMale = (RadioButton) finder.castView(view, R.id.rb_male, "field 'rbMale'");
        view = (View) finder.findRequiredView(source, R.id.rb_female, "field 'rbFemale'");
        target.rbFemale = (RadioButton) finder.castView(view, R.id.rb_female, "field 'rbFemale'");
        view = (View) finder.findRequiredView(source, R.id.et_age, "field 'etAge'");
        target.etAge = (EditText) finder.castView(view, R.id.et_age, "field 'etAge'");
        // The date row is bound as a RelativeLayout and made clickable. The date text is bound on
        // its own as tvDate.
        view = (View) finder.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'getDate'");
        target.rlDate = (RelativeLayout) finder.castView(view, R.id.rl_date, "field 'rlDate'");
        view.setOnClickListener(new BookingInfoGetDateClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.rl_bed_type, "field 'rlBedType' and method 'getBedType'");
        target.rlBedType = (RelativeLayout) finder.castView(view, R.id.rl_bed_type, "field 'rlBedType'");
        // The bed-type row gets its own listener class, distinct from the date and code listeners.
        view.setOnClickListener(new BookingInfoBedTypeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_bed_type, "field 'tvBedType'");
        target.tvBedType = (TextView) finder.castView(view, R.id.tv_bed_type, "field 'tvBedType'");
        view = (View) finder.findRequiredView(source, R.id.et_ill_condition, "field 'etIllCondition'");
        target.etIllCondition = (EditText) finder.castView(view, R.id.et_ill_condition, "field 'etIllCondition'");
        view = (View) finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = (EditText) finder.castView(view, R.id.et_remark, "field 'etRemark'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onSave'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        // The submit button is the last of the four views in bind that receive a click listener.
        view.setOnClickListener(new BookingInfoSaveClickListener(this, target));
    }

    /**
     * Clears all seventeen fields bind assigned. The listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.tvInfo = null;
        target.etPhoneNumber = null;
        target.etIdentifyCode = null;
        target.tvGetCode = null;
        target.etName = null;
        target.etIdCard = null;
        target.rgSex = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.etAge = null;
        target.rlDate = null;
        target.tvDate = null;
        target.rlBedType = null;
        target.tvBedType = null;
        target.etIllCondition = null;
        target.etRemark = null;
        target.tvSubmit = null;
    }
}
