/*
 * Image-loading listener that fades a loaded image in over 500 ms, but only the first time its URI
 * is displayed. URIs already shown go into a static synchronized list shared by every instance, so
 * later loads of the same URI appear without animation.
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

public class FadeInImageListener3 extends SimpleImageLoadingListener {

	public static final List<String> shownImageUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownImageUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownImageUrls.add(imageUri);
			}
		}
	}
}
