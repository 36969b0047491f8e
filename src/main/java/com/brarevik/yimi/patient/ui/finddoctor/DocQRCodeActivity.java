/*
 * Shows a doctor's QR code card. The "map" extra supplies the name, title, hospital, department,
 * invite id and platform phone for the text views. Image paths from the same map are prefixed with
 * ApiClient.baseUrl, and ImageLoader fetches the avatar and the QR image with their own option
 * sets and a fade-in listener.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.ImageOptions;
import unnamed.ToolbarUtils;

/**
 * 医生二维码
 */
public class DocQRCodeActivity extends BaseActivity {
	
	// 二维码信息
	private HashMap<String, Object> qrCodeInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set here, before the findViewById calls below look up its views.
		ToolbarUtils.initWindow(this, R.layout.activity_doc_qr_code);
		ToolbarUtils.setupTitleBar(this, getString(R.string.action_back), "back", "");
		
		// 获取二维码信息
		qrCodeInfo = (HashMap<String, Object>) getIntent().getExtras().getSerializable("map");
		// For a qrCode path such as /qr/1.png, the image is requested from ApiClient.baseUrl
		// followed by that path.
		final String qrCodeUrl = ApiClient.baseUrl + qrCodeInfo.get("qrCode").toString();
		final ImageView avatarImage = (ImageView) findViewById(R.id.avatar);
		final ImageView qrImage = (ImageView) findViewById(R.id.doc_qr_code);
		final TextView nameText = (TextView) findViewById(R.id.name);
		final TextView titleText = (TextView) findViewById(R.id.title);
		final TextView hosText = (TextView) findViewById(R.id.hospital_name);
		final TextView deptText = (TextView) findViewById(R.id.department_name);
		final TextView codeText = (TextView) findViewById(R.id.invite_code);
		final TextView hotline1 = (TextView) findViewById(R.id.hotline_1);
		final TextView hotline2 = (TextView) findViewById(R.id.hotline_2);
		final TextView hotline3 = (TextView) findViewById(R.id.hotline_3);
		final TextView website = (TextView) findViewById(R.id.website);
		nameText.setText("" + qrCodeInfo.get("name").toString());
		titleText.setText("" + qrCodeInfo.get("titleName").toString());
		hosText.setText("" + qrCodeInfo.get("hosName").toString());
		deptText.setText("" + qrCodeInfo.get("deptName").toString());
		codeText.setText("" + qrCodeInfo.get("inviteID").toString());
		hotline1.setText("010-12345678");
		hotline2.setText("" + qrCodeInfo.get("platformPhone").toString());
		hotline3.setText("010-12345678");
		website.setText("http://www.hospital-app.example");
		// The avatar uses the avatar options and the QR code the doctor options; both fade in
		// through the same listener.
		ImageLoader.getInstance().displayImage(ApiClient.baseUrl + qrCodeInfo.get("pictureUrl").toString(), avatarImage, ImageOptions.avatarOptions, ImageOptions.fadeInListener);
		ImageLoader.getInstance().displayImage(qrCodeUrl, qrImage, ImageOptions.doctorOptions, ImageOptions.fadeInListener);
	}

}
