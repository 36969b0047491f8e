/*
 * Binds the profile screen's eight views into UserInfoActivity's fields and attaches click
 * listeners to the save text and the avatar image. Each lookup uses findRequiredView, so a missing
 * id throws during bind. castView checks that the found view has the field's widget type. unbind
 * sets all eight fields back to null, so the activity stops holding the views.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarevik.yimi.patient.R;

import unnamed.UserInfoClickListener1;
import unnamed.UserInfoClickListener2;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For tvSave and ivHead, the looked-up view is kept in a local so the same instance receives
    // both the field and the listener; the other six are cast straight into their fields.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.<TextView>castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new UserInfoClickListener1(this, target));
    target.etName = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.<ImageView>castView(view, R.id.ivHead, "field 'ivHead'");
    view.setOnClickListener(new UserInfoClickListener2(this, target));
    target.etBirthday = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.etBirthday, "field 'etBirthday'"), R.id.etBirthday, "field 'etBirthday'");
    target.etIdcard = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.etIdcard, "field 'etIdcard'"), R.id.etIdcard, "field 'etIdcard'");
    target.rgSex = finder.<RadioGroup>castView(finder.<View>findRequiredView(source, R.id.rgSex, "field 'rgSex'"), R.id.rgSex, "field 'rgSex'");
    target.rbFemale = finder.<RadioButton>castView(finder.<View>findRequiredView(source, R.id.rbFemale, "field 'rbFemale'"), R.id.rbFemale, "field 'rbFemale'");
    target.rbMale = finder.<RadioButton>castView(finder.<View>findRequiredView(source, R.id.rbMale, "field 'rbMale'"), R.id.rbMale, "field 'rbMale'");
  }

  /**
   * This must stay in step with bind, so any field added there also needs a null assignment here.
   */
  @Override public void unbind(T target) {
    target.tvSave = null;
    target.etName = null;
    target.ivHead = null;
    target.etBirthday = null;
    target.etIdcard = null;
    target.rgSex = null;
    target.rbFemale = null;
    target.rbMale = null;
  }
}
