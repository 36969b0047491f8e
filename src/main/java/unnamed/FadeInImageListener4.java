/*
 * Image-load listener that fades an image in only the first time its URI finishes loading. The
 * URIs already shown are kept in a static synchronized list that every instance shares.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInImageListener4 extends SimpleImageLoadingListener {
    /**
     * Public and shared by all instances, and it grows by one entry for each distinct URI added.
     * contains scans the list in order.
     */
    public static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

    /**
     * Protected, so only this package and subclasses create instances. ImageOptions holds the
     * shared one.
     */
    protected FadeInImageListener4() {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // The cast assumes the target view is an ImageView.
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUris.contains(imageUri);
            // Only a URI's first successful load fades in; later loads of it display as is.
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUris.add(imageUri);
            }
        }
    }
}
