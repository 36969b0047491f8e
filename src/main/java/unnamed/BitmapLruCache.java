/*
 * LRU bitmap cache that weighs each entry by its pixel data in kilobytes instead of counting
 * entries, so maxSize is read as a kilobyte budget.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final AsyncImageLoader loader;

    BitmapLruCache(AsyncImageLoader loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeInKb(key, value);
    }

    protected int sizeInKb(String key, Bitmap value) {
        // Example: a bitmap with 4000 row bytes and height 1000 weighs 4000 * 1000 / 1024 = 3906.
        return value.getRowBytes() * value.getHeight() / 1024;
    }
}
