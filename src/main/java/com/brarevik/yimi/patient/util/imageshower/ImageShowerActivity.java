/*
 * Full-screen viewer that loads the image URL from the "ImgUrl" extra into an ImageView with
 * Universal Image Loader, with a loading dialog that an outside touch cannot dismiss. The load
 * listener and a task scheduled 20000 ms later are both built with this activity and can reach the
 * dialog through getLoadingDialog. onDestroy removes the pending task. Any touch on the activity
 * closes it.
 */
package com.brarevik.yimi.patient.util.imageshower;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.CustomDialog;
import unnamed.ImageOptions;
import unnamed.ImageShowerDismissTask;
import unnamed.ImageShowerLoadingListener;

/**
 * 图片点击查看大图显示页面，本页面实现点击则退出的操作，通过onTouchEvent来实现
 */

public class ImageShowerActivity extends BaseActivity {

    private String imageUrl;
    /**
     * 显示大图的ImageView
     */
    private ImageView imageView;
    private CustomDialog loadingDialog;
    private Handler dismissHandler;
    private Runnable dismissTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去除标题栏。下面两行代码的顺序不要更换
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_img_show);

        // getExtras() is null when the intent has no extras, and this line then throws.
        imageUrl = getIntent().getExtras().getString("ImgUrl");
        imageView = (ImageView) findViewById(R.id.image_show_image_view);
        loadingDialog = new CustomDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before displayImage starts, so it is up for the whole load.
        loadingDialog.show();
        ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageOptions.photoOptions, new ImageShowerLoadingListener(this));
        //延迟20秒执行
        dismissHandler = new Handler();
        dismissTask = new ImageShowerDismissTask(this);
        dismissHandler.postDelayed(dismissTask, 20000);
    }

    @Override
    protected void onDestroy() {
        if (dismissHandler != null) {
            // removeCallbacks matches by Runnable instance, which is why dismissTask is kept in a
            // field.
            dismissHandler.removeCallbacks(dismissTask);
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only gets touches that no child view consumed; returning true consumes the
        // event after finishing.
        finish();
        return true;
    }

    public static CustomDialog getLoadingDialog(ImageShowerActivity a) { return a.loadingDialog; }
}
