/*
 * Image-loading listener that fades an image in over 500 ms only the first time its URI loads;
 * later loads appear without animation. The seen-URI list is static and synchronized, so all
 * instances share it.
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

public class FirstImageFadeListener extends SimpleImageLoadingListener {

	public final static List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the URI unrecorded, so a later successful load of it still fades
		// in.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// FadeInBitmapDisplayer.animate runs only the first time a URI arrives with a non-null bitmap.
			boolean firstDisplay = !displayedUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUris.add(imageUri);
			}
		}
	}
}
