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

/**
 * Shared display option sets, one per kind of image, each passing one drawable id as the loading, empty-URI and failure image.
 * new Handler() runs during class initialization, so this class must first be touched on a thread
 * with a looper.
 */
public class ImageOptions {
    public static DisplayImageOptions thumbnailOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837718)
            .showImageForEmptyUri(2130837718).showImageOnFail(2130837718).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

    public static DisplayImageOptions doctorOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837607)
            .showImageForEmptyUri(2130837607).showImageOnFail(2130837607).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

    public static DisplayImageOptions hospitalOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837681)
            .showImageForEmptyUri(2130837681).showImageOnFail(2130837681).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

    public static DisplayImageOptions bannerOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837598)
            .showImageForEmptyUri(2130837598).showImageOnFail(2130837598).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

    public static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837745).showImageForEmptyUri(2130837745).showImageOnFail(2130837745).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer())
            .handler(new Handler()).build();

    public static DisplayImageOptions photoOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837665).showImageForEmptyUri(2130837665).showImageOnFail(2130837665).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer())
            .handler(new Handler()).build();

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
