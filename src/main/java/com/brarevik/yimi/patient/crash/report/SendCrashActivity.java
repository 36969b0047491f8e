/*
 * Shows a crash-report screen for the log file named by the "logPath" intent extra, and sends that
 * log when sendCrash is called. onCreate installs a custom title bar whose left button closes the
 * screen through CrashReportCloseListener. uploadLog reads the whole file into a string and passes
 * it to a CrashReportThread, so the upload runs off the UI thread. The handler built from this
 * activity is exposed through getHandler.
 */
package com.brarevik.yimi.patient.crash.report;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.CrashReportCloseListener;
import unnamed.CrashReportHandler;
import unnamed.CrashReportThread;
import unnamed.TextFileReader;

/**
 * 弹出错误窗口
 */
public class SendCrashActivity extends BaseActivity {


    private static final String logUrl = ApiClient.baseUrl + "/api/common/log?";

    /**
     * Static, so the value outlives this instance; it is copied from logPath only when external
     * storage is mounted.
     */
    private static String sdLogPath = "";
    private ImageButton backButton;
    private String logPath = null;
    private Handler handler = new CrashReportHandler(this);


    public static Handler getHandler(SendCrashActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or the setFeatureInt call below cannot apply
        // the custom title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.activity_error_report2);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.actionbar_main_frame_layout);
        backButton = (ImageButton) findViewById(R.id.imageButtonLeft);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.cancel);
        backButton.setOnClickListener(new CrashReportCloseListener(this)
        );
        // 获取上个页面传递的路径,并判断SD卡是否存在
        logPath = getIntent().getStringExtra("logPath");

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Environment.getExternalStorageDirectory().getPath();
            // logPath itself is kept whether or not storage is mounted; only this copy and the
            // toast depend on the check.
            sdLogPath = logPath;
        } else {
            AppUtil.showToast(SendCrashActivity.this, "SD卡未挂载!");
        }
    }

    public void sendCrash(View v) {
        uploadLog(logPath);
    }


    // 上传生成的错误日志文件
    private void uploadLog(String path) {
        // 将错误日志文件转化成String格式
        String logStr = TextFileReader.readFile(path);
        new CrashReportThread(this,logStr).start();
    }


}
