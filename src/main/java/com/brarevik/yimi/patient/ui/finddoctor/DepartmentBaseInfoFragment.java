/*
 * Shows a department's basic details. onCreateView inflates the layout, keeps references to its
 * text views, rows and buttons, and sends clicks from four rows and two buttons to onClick. The
 * hosting code then calls bindDeptInfo with a department map, a hospital map and a notes list; it
 * fills the texts and hides the rows that have no data. Every click goes unchanged to the one
 * listener given through setClickListener, so that listener must tell the views apart by id.
 * bindDeptInfo and the info setters use fields assigned in onCreateView, so they can only run
 * after the view has been created.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.List;
import java.util.Map;

/** 
 * 科室基本信息
 */
public class DepartmentBaseInfoFragment extends Fragment implements
		OnClickListener {
	private TextView hospitalNameText;

	private TextView deptCodeText;
	private TextView bedApplyCountText;
	private TextView introductionText;
	private TextView firstNoteContent;
	private TextView firstNoteTime;
	private TextView firstNoteBlank;
	private TextView secondNoteContent;
	private TextView secondNoteTime;
	private TextView secondNoteBlank;

	private TextView thirdNoteContent;
	private TextView thirdNoteTime;
	private TextView thirdNoteBlank;

	private TextView firstInfo;
	private TextView secondInfo;
	private TextView thirdInfo;

	private RelativeLayout hospitalRow;
	private RelativeLayout deptCodeRow;
	private RelativeLayout introductionRow;
	private RelativeLayout moreNotesRow;
	private RelativeLayout firstNoteRow;
	private RelativeLayout secondNoteRow;
	private RelativeLayout thirdNoteRow;

	private Button bedApplyButton;
	private Button moreNotesButton;

	/**
	 * This is the outer listener that receives every click from this fragment. It stays null until
	 * setClickListener is called, and onClick drops clicks while it is null.
	 */
	OnClickListener clickListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 设置XML
		View fragmentView = inflater.inflate(
				R.layout.fragment_department_baseinfo, container, false);

		// 添加文本
		hospitalNameText = (TextView) fragmentView
				.findViewById(R.id.hospital_name_text);
		deptCodeText = (TextView) fragmentView
				.findViewById(R.id.dept_code_text);
		bedApplyCountText = (TextView) fragmentView
				.findViewById(R.id.bed_apply_count_text);
		introductionText = (TextView) fragmentView
				.findViewById(R.id.introduction_text);
		firstNoteContent = (TextView) fragmentView
				.findViewById(R.id.frist_note_content);
		firstNoteTime = (TextView) fragmentView
				.findViewById(R.id.frist_note_time);
		firstNoteBlank = (TextView) fragmentView
				.findViewById(R.id.frist_note_blank);
		secondNoteContent = (TextView) fragmentView
				.findViewById(R.id.second_note_content);
		secondNoteTime = (TextView) fragmentView
				.findViewById(R.id.second_note_time);
		secondNoteBlank = (TextView) fragmentView
				.findViewById(R.id.second_note_blank);
		thirdNoteContent = (TextView) fragmentView
				.findViewById(R.id.third_note_content);
		thirdNoteTime = (TextView) fragmentView
				.findViewById(R.id.third_note_time);
		thirdNoteBlank = (TextView) fragmentView
				.findViewById(R.id.third_note_blank);
		
		firstInfo = (TextView) fragmentView.findViewById(R.id.frist_info);
		secondInfo = (TextView) fragmentView.findViewById(R.id.second_info);
		thirdInfo = (TextView) fragmentView.findViewById(R.id.third_info);


		hospitalRow = (RelativeLayout) fragmentView
				.findViewById(R.id.hospital_row);
		deptCodeRow = (RelativeLayout) fragmentView
				.findViewById(R.id.dept_code_row);
		introductionRow = (RelativeLayout) fragmentView
				.findViewById(R.id.introduction_row);
		moreNotesRow = (RelativeLayout) fragmentView
				.findViewById(R.id.more_notes_row);
		
		firstNoteRow = (RelativeLayout) fragmentView
				.findViewById(R.id.frist_note_row);
		secondNoteRow = (RelativeLayout) fragmentView
				.findViewById(R.id.second_note_row);
		thirdNoteRow = (RelativeLayout) fragmentView
				.findViewById(R.id.third_note_row);

		bedApplyButton = (Button) fragmentView
				.findViewById(R.id.bed_apply_button);
		moreNotesButton = (Button) fragmentView
				.findViewById(R.id.more_notes_button);

		// 添加事件
		hospitalRow.setOnClickListener(this);
		// This row shares this fragment as its listener with the hospital row above and the rows
		// and buttons below. The three note rows get no listener here.
		deptCodeRow.setOnClickListener(this);
		introductionRow.setOnClickListener(this);
		moreNotesRow.setOnClickListener(this);
		bedApplyButton.setOnClickListener(this);
		moreNotesButton.setOnClickListener(this);

		return fragmentView;
	}

	/** 准备绑定数据 */
	public void bindDeptInfo(Map<String, Object> deptInfo,
			Map<String, Object> hospitalInfo,
			List<Map<String, Object>> notesList) {
		// Each value is appended to the text the view already holds, so that text stays in front
		// and each new call appends again. A missing key makes toString throw a
		// NullPointerException.
		hospitalNameText.setText(hospitalNameText.getText()
				+ hospitalInfo.get("hosName").toString());
		deptCodeText.setText(deptCodeText.getText()
				+ deptInfo.get("deptCode").toString());
		// The success count is given the suffix 人次. For example, a count of 12 appends 12人次.
		bedApplyCountText.setText(bedApplyCountText.getText()
				+ deptInfo.get("bedApplySuccessCount").toString() + "人次");
		// 处理html
		introductionText.setText(Html.fromHtml(deptInfo.get("deptIntroduction")
				.toString()));
		// Hiding the button here is not final. The Boolean check after the notes block runs later
		// and sets the button's visibility either way.
		if (deptInfo.get("isOpenBedApply").toString().equals("false")) {
			// 如果没有开通床位预定 则不显示病床预定
			bedApplyButton.setVisibility(View.GONE);
		}
		// At most three notes are shown. With null or 0 notes, all three rows and the more button
		// are hidden. With 1 or 2 notes, the unused rows and the button are hidden. With 3 or
		// more, all three rows are filled and the button keeps its layout visibility. Every shown
		// note map must carry notesContent and createTime.
		if (notesList == null || notesList.size() == 0) {
			// 没有说说时，说说区域都不显示
			firstNoteRow.setVisibility(View.GONE);
			secondNoteRow.setVisibility(View.GONE);
			thirdNoteRow.setVisibility(View.GONE);
			moreNotesButton.setVisibility(View.GONE);
		} else if (notesList.size() == 1) {
			// 如果只有一条说说
			secondNoteRow.setVisibility(View.GONE);
			thirdNoteRow.setVisibility(View.GONE);
			moreNotesButton.setVisibility(View.GONE);
			firstNoteContent.setText(notesList.get(0).get("notesContent")
					.toString());
			firstNoteTime.setText(notesList.get(0).get("createTime").toString());
			firstNoteBlank.setText("");
		} else if (notesList.size() == 2) {
			// 如果有两条说说
			thirdNoteRow.setVisibility(View.GONE);
			moreNotesButton.setVisibility(View.GONE);
			firstNoteContent.setText(notesList.get(0).get("notesContent")
					.toString());
			firstNoteTime.setText(notesList.get(0).get("createTime").toString());
			firstNoteBlank.setText("");
			secondNoteContent.setText(notesList.get(1).get("notesContent")
					.toString());
			secondNoteTime.setText(notesList.get(1).get("createTime").toString());
			secondNoteBlank.setText("");
		} else {
			// 三条及以上
			firstNoteContent.setText(notesList.get(0).get("notesContent")
					.toString());
			firstNoteTime.setText(notesList.get(0).get("createTime").toString());
			firstNoteBlank.setText("");
			secondNoteContent.setText(notesList.get(1).get("notesContent")
					.toString());
			secondNoteTime.setText(notesList.get(1).get("createTime").toString());
			secondNoteBlank.setText("");
			thirdNoteContent.setText(notesList.get(2).get("notesContent")
					.toString());
			thirdNoteTime.setText(notesList.get(2).get("createTime").toString());
			thirdNoteBlank.setText("");
		}
		
		// Boolean.valueOf is true only for the text true, in any letter case. TRUE shows the
		// button, while false, yes or 1 hide it. Because this check runs last, it decides the
		// button's visibility.
		if(Boolean.valueOf(deptInfo.get("isOpenBedApply").toString())) {
			// 是否开通床位预约
			bedApplyButton.setVisibility(View.VISIBLE);
		} else {
			bedApplyButton.setVisibility(View.GONE);
		}

	}

	/** 设置点击事件监听器 */
	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	
	/**
	 * Setting the first info also clears the second info. Callers must set the first before the
	 * second, because the reverse order leaves the second one empty.
	 */
	public void setFirstInfo(String text) {
		firstInfo.setText(text);
		secondInfo.setText("");
	}
	/**
	 * The getters return the view's current text as a String, so they reflect whatever the setters
	 * or the layout last put there.
	 */
	public String getFirstInfo() {
		return firstInfo.getText().toString();

	}
	public void setSecondInfo(String text) {
		secondInfo.setText(text);
	}
	public String getSecondInfo() {
		return secondInfo.getText().toString();

	}
	public void setThirdInfo(String text) {
		thirdInfo.setText(text);
	}
	public String getThirdInfo() {
		return thirdInfo.getText().toString();
	}

}
