/*
 * Shows the settings screen and routes its four entries. Exit sends a logout request, the password
 * entry reuses the forgot-password screen in modify mode, suggestions open the feedback page in
 * WebActivity, and the safety entry opens SecurityActivity. onCreate hands the layout to
 * ToolbarUtils before ButterKnife binds, because binding looks up those entries by id. Other
 * screens open it through start.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.login.ForgetPwdActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.LoadingDialog;
import unnamed.RetrofitClient;
import unnamed.SettingLogoutObserver;
import unnamed.ToolbarUtils;

public class SettingV2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarUtils.setupTitleBarWithActions(this,
                R.layout.activity_setting_v2, "设置", "back", "");
        // This must run after the layout is in place, because the generated binder throws if
        // tvExit, tvModifyPwd, tvSuggest or tvSafe cannot be found.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvExit, R.id.tvModifyPwd, R.id.tvSuggest, R.id.tvSafe})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvExit:
                loadSettings();
                break;
            case R.id.tvModifyPwd:
                // The "type_modify" string tells the shared password screen to run in modify mode
                // rather than its forgot-password flow.
                ForgetPwdActivity.launch(this, "type_modify");
                break;
            case R.id.tvSuggest:
                // The feedback URL ends with the member id as its last path segment.
                String url = "http://feedback.example/suggest/" + PublicParams.memberId;
                WebActivity.start(this, url, "意见反馈");
                break;
            case R.id.tvSafe:
                SecurityActivity.start(this);
                break;
        }
    }

    /**
     * Sends the logout request, not a settings load: a loading dialog goes up, the call runs on an
     * io thread, and SettingLogoutObserver receives the result on the main thread together with
     * this activity.
     */
    private void loadSettings() {
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi()
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingLogoutObserver(this));
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingV2Activity.class);
        activity.startActivity(intent);
    }
}
