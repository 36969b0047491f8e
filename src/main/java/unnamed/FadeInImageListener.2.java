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
     * This list is shared by every instance and synchronized per call. Entries are never removed,
     * so each URL fades at most once per process.
     */
    public static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

    protected FadeInImageListener() {
    }

    // fades an image in only the first time its url is shown
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A failed load with a null bitmap neither fades nor records the URL, so a later success
        // still fades in.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUrls.add(imageUri);
            }
        }
    }
}
