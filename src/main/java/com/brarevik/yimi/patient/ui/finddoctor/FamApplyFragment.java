/*
 * Shows an application form with a title, a description box, a submit button, an agreement
 * checkbox and link, and rows of checkable options laid out two per row. Clicks on the first
 * option view, the title and the submit button, and check changes on every option box, are
 * forwarded to listeners the host sets with setClickListener and setCheckedListener.
 * populateOptions must run after onCreateView, while the fragment is attached to a
 * FamApplyActivity whose selectedMembers list lines up index for index with the options.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.List;

import unnamed.FamApplyCheckListener;
import unnamed.AgreementClickListener3;

public class FamApplyFragment extends Fragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Target for forwarded clicks; while it is null, those clicks are dropped.
	 */
	private View.OnClickListener clickListener;
	/**
	 * Target for forwarded option check changes; while it is null, they are dropped.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener;
	TextView titleView;
	EditText descriptionInput;
	public Button submitButton;
	TextView agreementView;
	CheckBox agreeBox;
	TextView firstOptionView;
	public TextView secondOptionView;
	List<String> options;
	LinearLayout choiceContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fam_apply, container,
				false);
		firstOptionView = (TextView) view
				.findViewById(R.id.tv_single);
		secondOptionView = (TextView) view
				.findViewById(R.id.tv_family);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		descriptionInput = (EditText) view.findViewById(R.id.tv_description);
		submitButton = (Button) view.findViewById(R.id.btn_sub);

		choiceContainer = (LinearLayout) view.findViewById(R.id.fapply_left);

		firstOptionView.setOnClickListener(this);
		titleView.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		agreementView = (TextView) view.findViewById(R.id.tv_agreement);
		agreeBox = (CheckBox) view.findViewById(R.id.cb_agree);
		agreeBox.setOnCheckedChangeListener(new FamApplyCheckListener(this));
		agreementView.setOnClickListener(new AgreementClickListener3(this));

		return view;
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null)
			clickListener.onClick(v);
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
		this.checkedListener = listener;
	}

	/**
	 * Rebuilds the option rows from scratch, so calling it again replaces the old rows rather than
	 * appending to them.
	 */
	public void populateOptions(List<String> options) {
		this.options = options;
		choiceContainer.removeAllViews();

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// Row count is the option count halved and rounded up: 5 options give 2 + 1 = 3 rows, 4
		// give 2 + 0 = 2, and 0 options leave the container empty.
		for (int i = 0; i < options.size() / 2 + options.size() % 2; i++) {
			LinearLayout holder = (LinearLayout) inflater.inflate(
					R.layout.fam_apply_auth, null);
			LinearLayout leftContainer = (LinearLayout) holder
					.findViewById(R.id.fapply_left);
			LinearLayout rightContainer = (LinearLayout) holder
					.findViewById(R.id.fapply_right);
			CheckBox leftCheck = (CheckBox) leftContainer
					.findViewById(R.id.fapply_left_cb);
			CheckBox rightCheck = (CheckBox) rightContainer
					.findViewById(R.id.fapply_right_cb);
			TextView leftText = (TextView) leftContainer
					.findViewById(R.id.fapply_left_tv);
			TextView rightText = (TextView) rightContainer
					.findViewById(R.id.fapply_right_tv);

			// Each box starts as the activity's checkedIds holds its member (a picked member is
			// already in it), so what is sent matches the ticks shown.
			FamApplyActivity activity = (FamApplyActivity) getActivity();
			leftCheck.setChecked(activity.checkedIds.contains(activity.selectedMembers.get(i * 2).get("memberID")));
			// The index check comes first, so selectedMembers is never read past the last option
			// when the count is odd.
			rightCheck.setChecked(i * 2 + 1 < options.size()
					&& activity.checkedIds.contains(activity.selectedMembers.get(i * 2 + 1).get("memberID")));
			// Listeners are attached after setChecked, so setting the initial ticks does not reach
			// checkedListener.
			leftCheck.setOnCheckedChangeListener(this);
			rightCheck.setOnCheckedChangeListener(this);

			leftText.setText(options.get(i * 2));
			// Tags carry each option's index in options, so a forwarded listener can tell which
			// option a box or label belongs to.
			leftText.setTag(i * 2);
			leftCheck.setTag(i * 2);
			rightCheck.setTag(i * 2 + 1);

			// Only the last row of an odd count lacks a partner: with 5 options, row 2 gives 6 > 5
			// and its right half is hidden.
			if ((i + 1) * 2 > options.size())
				rightContainer.setVisibility(View.GONE);
			else {
				rightText.setText(options.get(i * 2 + 1));
				rightText.setTag(i * 2 + 1);
			}

			// each row gets a fixed base id plus its row index
			holder.setId(-1895825408 + i);
			choiceContainer.addView(holder);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (checkedListener != null)
			checkedListener.onCheckedChanged(buttonView, isChecked);
	}

	public String getDescription() {
		return descriptionInput.getText().toString();
	}

	public void setTitleText(String title) {
		this.titleView.setText(title);
	}

}
