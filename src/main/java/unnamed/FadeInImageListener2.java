/*
 * Image-loading listener that fades a loaded bitmap in over 500 ms the first time a given image
 * URI is shown. It then records the URI, so later loads of the same image appear without
 * animation.
 */
package unnamed;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInImageListener2 extends SimpleImageLoadingListener {
    /**
     * Static and synchronized, so one list is shared by all instances and threads. Entries are
     * only ever added here, so it grows with each new URI.
     */
    public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList());

    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // A failed load gives no bitmap, so there is no animation and nothing is recorded.
        if (bitmap != null) {
            ImageView roundImageView = (ImageView) view;
            if (!displayedImages.contains(str)) {
                FadeInBitmapDisplayer.animate(roundImageView, 500);
                displayedImages.add(str);
            }
        }
    }
}
