/*
 * Main find-a-doctor screen: four tappable rows for province, area, hospital and department, a
 * keyword box, and two buttons. Every tap is handed unchanged to the ViewClickCallback set through
 * setClickHandler, which tells the views apart by id; without one, taps are ignored. The text
 * setters clear every level below the one they set, and the getters read back what is shown, so
 * callers must wait until onCreateView has run.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import unnamed.ViewClickCallback;

public class FindDoctorMainFragmengt extends Fragment implements
		View.OnClickListener {
	RelativeLayout provinceLayout;
	RelativeLayout areaLayout;
	RelativeLayout hospitalLayout;
	RelativeLayout departmentLayout;
	TextView provinceText;
	TextView areaText;
	TextView hospitalText;
	TextView departmentText;
	EditText keywordInput;
	Button searchButton;
	Button backButton;
	/**
	 * Receives every tap; it must be set again whenever the fragment is re-created.
	 */
	ViewClickCallback clickHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.finddoctor_main, container, false);
		provinceLayout = (RelativeLayout) view
				.findViewById(R.id.find_doctor_province);
		areaLayout = (RelativeLayout) view
				.findViewById(R.id.find_doctor_county);
		hospitalLayout = (RelativeLayout) view
				.findViewById(R.id.find_doctor_hospital);
		departmentLayout = (RelativeLayout) view
				.findViewById(R.id.find_doctor_department);
		provinceText = (TextView) view.findViewById(R.id.main_province_text);
		areaText = (TextView) view.findViewById(R.id.main_city_text);
		hospitalText = (TextView) view.findViewById(R.id.main_hospital_text);
		departmentText = (TextView) view
				.findViewById(R.id.main_department_text);
		searchButton = (Button) view.findViewById(R.id.find_doctor_do);
		backButton = (Button) view.findViewById(R.id.btn_ok);
		keywordInput = (EditText) view.findViewById(R.id.find_doctor_content);

		provinceLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		hospitalLayout.setOnClickListener(this);
		departmentLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		return view;
	}

	public void setClickHandler(ViewClickCallback handler) {
		this.clickHandler = handler;
	}

	@Override
	public void onClick(View v) {
		if (clickHandler != null)
			clickHandler.onAction(v);
	}

	/**
	 * Setting a province empties area, hospital and department; for example, a chosen hospital
	 * vanishes when the province changes, so the lower levels stay blocked until picked again.
	 */
	public void setProvinceText(String text) {
		provinceText.setText(text);
		areaText.setText("");
		hospitalText.setText("");
		departmentText.setText("");
	}

	public String getProvinceText() {
		return provinceText.getText().toString();
	}

	/**
	 * An area change empties hospital and department but keeps the province.
	 */
	public void setAreaText(String text) {
		areaText.setText(text);
		hospitalText.setText("");
		departmentText.setText("");
	}

	public String getAreaText() {
		return areaText.getText().toString();
	}

	/**
	 * A hospital change empties only the department.
	 */
	public void setHospitalText(String text) {
		hospitalText.setText(text);
		departmentText.setText("");
	}

	public String getHospitalText() {
		return hospitalText.getText().toString();
	}

	public void setDepartmentText(String text) {
		departmentText.setText(text);
	}

	public String getDepartmentText() {
		return departmentText.getText().toString();
	}

	/**
	 * Returns the typed keyword, or an empty string when nothing is typed.
	 */
	public String getKeyword() {
		return keywordInput.getText().toString();
	}

}
