/*
 * Image-loading callback that fades an image in only the first time its URI finishes loading. It
 * remembers shown URIs in one list shared by every instance.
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

public class ChatFadeInImageListener extends
        SimpleImageLoadingListener {

    /**
     * Being static, all instances share one history, and synchronizedList keeps concurrent
     * contains and add calls consistent. Nothing here removes entries, so each URI fades at most
     * once per process.
     */
    public static final List<String> shownUrls = Collections
            .synchronizedList(new LinkedList<String>());

    protected ChatFadeInImageListener() {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        // A null bitmap is neither animated nor recorded, so that URI can still fade in on a later
        // successful load.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !shownUrls.contains(imageUri);
            if (firstDisplay) {
                // 500 is the fade duration in milliseconds.
                FadeInBitmapDisplayer.animate(imageView, 500);
                shownUrls.add(imageUri);
            }
        }
    }
}
