/*
 * Shows a department's QR code page. launch puts the department bean in the "key" extra, and
 * initView copies the department and hospital names into the bound text views. It then loads the
 * QR image from a URL built from the bean's deptQrCode path.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.DepartMainBean;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ActivityStackManager;
import unnamed.ToolbarUtils;

/**
 * 科室二维码
 */
public class DeptQRCodeActivity extends BaseActivity {
    private DepartMainBean deptInfo;

    @Bind(R.id.activity_dept_qrcode_tv_depart)
    TextView tvDepart;
    @Bind(R.id.activity_dept_qrcode_iv_qrcode)
    ImageView ivQRcode;
    @Bind(R.id.activity_dept_qrcode_tv_hosp)
    TextView tvHosp;
    @Bind(R.id.activity_dept_qrcode_tv_address)
    TextView tvAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_dept_qrcode, getString(R.string.action_back), "back", "");
        // Binding comes after the layout id has been handed to the title-bar setup, so the
        // annotated views can be found.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

        deptInfo = (DepartMainBean) getIntent().getSerializableExtra("key");
        tvDepart.setText(deptInfo.baseInfo.deptName);
        tvHosp.setText(getString(R.string.label_hosp)+deptInfo.hospitalInfo.hosName);
        String url = getString(R.string.label_addr)+ "http://www.hospital-app.example/";
        tvAddress.setText(url);
        String qrcode = "https://www.hospital-app.example"+ deptInfo.baseInfo.deptQrCode;
        // The top activity on the stack serves as the Glide context; the placeholder drawable
        // shows until the center-cropped image arrives.
        Glide.with(ActivityStackManager.getInstance().peek()).load(qrcode).centerCrop().placeholder(R.drawable.default_doc_avatar).into(ivQRcode);
    }

    public static void launch(DepartMainBean dept){
        // The activity on top of the stack both builds and starts the intent, so callers need no
        // context of their own.
        Intent it = new Intent(ActivityStackManager.getInstance().peek(),DeptQRCodeActivity.class);
        it.putExtra("key",dept);
        ActivityStackManager.getInstance().peek().startActivity(it);
    }
}
