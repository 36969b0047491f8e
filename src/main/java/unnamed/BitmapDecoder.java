package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the avatar picked in UserInfoActivity and brings it to the size that
 * BitmapSampler.decodeForView chose for the view.
 */
public class BitmapDecoder {

    /**
     * The full image at path, or null when it cannot be decoded.
     */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * source scaled to the width and height of sized. If either is null, the other is returned.
     */
    public static Bitmap scale(Bitmap source, Bitmap sized) {
        if (source == null) return sized;
        if (sized == null) return source;
        return Bitmap.createScaledBitmap(source, sized.getWidth(), sized.getHeight(), true);
    }
}
