/*
 * Image-loader callback that fades in a loaded image only when its URI is not yet in a URI list
 * shared by all instances.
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

public class FadeInImageListener extends SimpleImageLoadingListener {

    /**
     * It is static and synchronized because callbacks from every listener instance read and add to
     * it. Entries are only ever added here, never removed.
     */
    public static final List<String> loadedUrls = Collections
            .synchronizedList(new LinkedList<String>());

    protected FadeInImageListener() {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        // A null bitmap skips everything. Otherwise view must be an ImageView, or the cast throws.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                // Fades the image in over 500 milliseconds; later loads of the same URI show it
                // without the animation.
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(imageUri);
            }
        }
    }
}
