package com.brarevik.yimi.patient.ui.casehistory.caseshoot.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory bitmap cache of the photo grid: an eighth of the heap, weighed in kilobytes.
 */
public class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount() / 1024;
    }
}
