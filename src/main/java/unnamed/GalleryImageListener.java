/*
 * Image-loading listener for gallery pages that fades each image in over 500 ms once loading
 * succeeds. A failed load with a null bitmap gets no animation.
 */
package unnamed;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.viewphoto.GalleryActivity;

public class GalleryImageListener extends SimpleImageLoadingListener {
    final GalleryActivity activity;

    public GalleryImageListener(GalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * 图片加载完成后播放动画
     */
    @Override
    public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
        if (loadedImage != null) {
            // The cast expects the view passed back by the loader to be an ImageView.
            FadeInBitmapDisplayer.animate((ImageView) imageView, 500);
        }
    }

}
