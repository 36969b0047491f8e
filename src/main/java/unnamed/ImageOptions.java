/*
 * Builds the app's image-loader setup: six static DisplayImageOptions sets, a shared fade-in
 * listener, and initImageLoader, which builds and installs the global loader configuration. The
 * sets differ only in placeholder drawable and in whether resetViewBeforeLoading(false) is stated.
 * All of them cache in memory and on disk, decode as RGB_565, ignore EXIF, and use EXACTLY
 * scaling. initImageLoader logs the heap limit and makes sure the app folder exists before it
 * configures the loader.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import com.brarevik.yimi.patient.R;

/**
 * Shared display option sets, one per kind of image, each passing one drawable id as the loading, empty-URI and failure image.
 * new Handler() runs during class initialization, so this class must first be touched on a thread
 * with a looper.
 */
public class ImageOptions {
    /**
     * RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha. A 400×300 thumbnail
     * therefore takes 240000 bytes instead of 480000.
     */
    public static DisplayImageOptions thumbnailOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.thumbnail_default)
            .showImageForEmptyUri(R.drawable.thumbnail_default).showImageOnFail(R.drawable.thumbnail_default).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

    /**
     * Unlike thumbnailOptions, this set leaves resetViewBeforeLoading at the builder's default.
     */
    public static DisplayImageOptions doctorOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.doctor_default)
            .showImageForEmptyUri(R.drawable.doctor_default).showImageOnFail(R.drawable.doctor_default).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

    public static DisplayImageOptions hospitalOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hospital_default)
            .showImageForEmptyUri(R.drawable.hospital_default).showImageOnFail(R.drawable.hospital_default).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

    public static DisplayImageOptions bannerOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.banner_default)
            .showImageForEmptyUri(R.drawable.banner_default).showImageOnFail(R.drawable.banner_default).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

    /**
     * Same as thumbnailOptions except for the placeholder drawable.
     */
    public static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar_default).showImageForEmptyUri(R.drawable.avatar_default).showImageOnFail(R.drawable.avatar_default).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer())
            .handler(new Handler()).build();

    public static DisplayImageOptions photoOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.photo_default).showImageForEmptyUri(R.drawable.photo_default).showImageOnFail(R.drawable.photo_default).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer())
            .handler(new Handler()).build();

    /**
     * One listener object shared by every caller. Its URI memory is static in any case.
     */
    public static FadeInImageListener4 fadeInListener = new FadeInImageListener4();

    /**
     * 初始化ImageLoader
     *
     * @param context
     */
    public static void initImageLoader(Context context, int widthPixels, int heightPixels) {
        // Called only for its log line, and the returned size is unused. The configuration below
        // runs three loader threads at priority 4 in FIFO order, keeps one size per image in
        // memory, and names disk files by hash code.
        AppUtil.getMaxMemoryMb();

        // The returned File is unused. The call creates the "yimi/patient" folder under external
        // storage or the app cache if it is missing.
        AppUtil.getAppDirectory(context, "yimi/patient");

        // 2 * 1024 * 1024 is 2097152 bytes (2 MB), passed to both the memory cache and its size; the
        // screen size goes first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(widthPixels, heightPixels).threadPoolSize(3).threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO).denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13).diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).writeDebugLogs()
                .build();

        // Hands the finished configuration to the loader; the loader keeps the first one it was
        // given (ThisAPP's, at start) and ignores a later call.
        ImageLoader.getInstance().init(config);
    }
}
