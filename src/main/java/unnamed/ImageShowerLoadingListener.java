/*
 * Works alongside ImageShowerDismissTask, which closes the same dialog. Both check isShowing
 * first, so whichever runs second finds it closed, and only the task shows the slow-network toast.
 */
package unnamed;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brarevik.yimi.patient.util.imageshower.ImageShowerActivity;

/**
 * On load completion, closes the activity's loading dialog if it is open, then calls
 * FadeInBitmapDisplayer.animate with 500 only when a bitmap arrived.
 */
public class ImageShowerLoadingListener extends SimpleImageLoadingListener {
    final ImageShowerActivity activity;

    public ImageShowerLoadingListener(ImageShowerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The dialog is closed even when loading produced no bitmap.
        if (ImageShowerActivity.getLoadingDialog(this.activity) != null
                && ImageShowerActivity.getLoadingDialog(this.activity).isShowing()) {
            ImageShowerActivity.getLoadingDialog(this.activity).dismiss();
        }

        if (loadedImage != null) {
            // The cast assumes an ImageView. Unlike FadeInImageListener4, every successful load
            // fades in, not just the first for a URI.
            FadeInBitmapDisplayer.animate((ImageView) view, 500);
        }
    }
}
