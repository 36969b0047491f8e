/*
 * Shows one passed-in text: the "titlename" extra sets the title bar, and the "text" extra fills
 * the text view found by the fapply_left_tv id.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import unnamed.ToolbarUtils;

public class MyTextActivity extends Activity {
	private String text;
	private String title;
	private TextView textView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("titlename");
		text = bundle.getString("text");

		ToolbarUtils.setupTitleBarWithActions(this, R.layout.mytext, title, "back", "");
		textView = (TextView) findViewById(R.id.fapply_left_tv);
		textView.setText(text);
	}

}
