package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Shared display option sets, one per kind of image, each passing one drawable id to a, b and c.
 * new Handler() runs during class initialization, so this class must first be touched on a thread
 * with a looper.
 */
public class ImageOptions {
    public static cil thumbnailOptions = new cin().a(2130837718)
            .b(2130837718).c(2130837718).a(false).b(true).c(true)
            .a(Bitmap.Config.RGB_565).d(false).a(ImageScaleType.EXACTLY)
            .a(new cjx()).a(new Handler()).a();

    public static cil doctorOptions = new cin().a(2130837607)
            .b(2130837607).c(2130837607).b(true).c(true).a(Bitmap.Config.RGB_565)
            .d(false).a(ImageScaleType.EXACTLY)
            .a(new cjx()).a(new Handler()).a();

    public static cil hospitalOptions = new cin().a(2130837681)
            .b(2130837681).c(2130837681).b(true).c(true).a(Bitmap.Config.RGB_565)
            .d(false).a(ImageScaleType.EXACTLY)
            .a(new cjx()).a(new Handler()).a();

    public static cil bannerOptions = new cin().a(2130837598)
            .b(2130837598).c(2130837598).b(true).c(true).a(Bitmap.Config.RGB_565)
            .d(false).a(ImageScaleType.EXACTLY)
            .a(new cjx()).a(new Handler()).a();

    public static cil avatarOptions = new cin().a(2130837745).b(2130837745).c(2130837745).a(false).b(true).c(true)
            .a(Bitmap.Config.RGB_565).d(false).a(ImageScaleType.EXACTLY).a(new cjx())
            .a(new Handler()).a();

    public static cil photoOptions = new cin().a(2130837665).b(2130837665).c(2130837665).a(false).b(true).c(true)
            .a(Bitmap.Config.RGB_565).d(false).a(ImageScaleType.EXACTLY).a(new cjx())
            .a(new Handler()).a();

    public static FadeInImageListener4 fadeInListener = new FadeInImageListener4();

    /**
     * 初始化ImageLoader
     *
     * @param context
     */
    public static void initImageLoader(Context context, int widthPixels, int heightPixels) {
        AppUtil.getMaxMemoryMb();

        // Makes sure the yimi/patient directory exists before the loader is configured.
        AppUtil.getAppDirectory(context, "yimi/patient");

        // 2 * 1024 * 1024 is 2097152 bytes (2 MB), passed to both cih and c; the screen size goes
        // to a first.
        cir config = new cit(context)
                .a(widthPixels, heightPixels).a(3).b(4)
                .a(QueueProcessingType.FIFO).a().a(new cih(2 * 1024 * 1024))
                .c(2 * 1024 * 1024)
                .d(13).a(new cid())
                .a(new cjy(context)).a(cil.t()).b()
                .c();

        // Hands the finished configuration to cio.a(); calling this method again rebuilds and
        // installs a new one.
        cio.a().a(config);
    }
}
