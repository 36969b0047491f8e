/*
 * A Glide transformation that crops an image to its centred square and draws that square as an
 * anti-aliased circle on a square ARGB_8888 bitmap. The output size comes from the source's
 * shorter side, and outWidth and outHeight are ignored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * An {@link BitmapTransformation} that crops Bitmaps into circles.
 */
public class CircleCropTransformation extends BitmapTransformation {

    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                                 int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // For a 200x100 source, size is 100, x is 50 and y is 0, so the middle 100x100 square is
        // kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // If pool.get returns null, a fresh ARGB_8888 bitmap of the same size is used instead.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling fills the circle from the squared bitmap. Pixels outside the circle are not
        // drawn.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name is the cache key, so every instance counts as the same transformation.
        return getClass().getName();
    }
}
