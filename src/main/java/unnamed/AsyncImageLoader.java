/*
 * Loads images by URL for the photo grid, checking a disk cache directory first and otherwise
 * downloading on a pool of five threads. loadImage derives the cache file name with
 * buildCacheFileName. On a hit it decodes the file on the calling thread and delivers the bitmap
 * through a BitmapHandler. On a miss it hands the work to DownloadTask, which saves the file and
 * posts back through the same handler. Both paths record the local file path on the matching entry
 * in CaseShootImages.imageItems, and downloaded bitmaps also go into a bounded in-memory LRU
 * cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.util.ImageItem;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {

    final static String TAG = AppUtil.getClassName(AsyncImageLoader.class);
    private LruCache<String, Bitmap> memoryCache;
    Hashtable<String, Integer> downloading;
    private ExecutorService executor;
    public final File cacheDir;
    private Context context;


    public AsyncImageLoader(Context context) {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();

        memoryCache = new BitmapLruCache(this, maxMemory / 8);
        downloading = new Hashtable<String, Integer>();
        // At most five downloads run at once; further tasks wait in the executor's queue.
        executor = Executors.newFixedThreadPool(5);
        cacheDir = AppUtil.getAppDirectory(context, "yimi/patient");
        this.context = context;
    }

    /**
     * 把bitmap放进缓存
     *
     * @param key
     * @param bitmap
     */
    final void putBitmap(String key, Bitmap bitmap) {
        // The first bitmap stored under a key is kept, and a null bitmap from a failed download is
        // never cached.
        if (getBitmap(key) == null && bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    /**
     * 从memoryCache获取图片
     *
     * @param key
     * @return
     */
    private Bitmap getBitmap(String key) {
        return memoryCache.get(key);
    }

    /**
     * download Image Or get path by url
     */
    public void loadImage(final String url, int width, int height, final BitmapCallback callback) {

        String cacheKey = buildCacheFileName(url);
        final BitmapHandler handler = new BitmapHandler(callback);


        // An existing cache file is reused without contacting the server, so a changed remote
        // image needs a new URL to be fetched again, as the log message warns.
        if (AppUtil.fileExists(cacheDir, cacheKey)) {
            Log.i(TAG, "Before download.  Cache File Exist: " + url + "  --- Warnning: So a modidied File Must be renamed a new unique name");

            //if  key exists, then just call updateImagePath, do not call putBitmap
            updateImagePath(url, cacheDir.getPath(), cacheKey, null);

            //load Image
            Bitmap b = BitmapFactory.decodeFile(AppUtil.joinPath(cacheDir, cacheKey));
            // Even on a cache hit the bitmap goes through the handler, so the callback runs later
            // from the handler's message loop rather than inside loadImage. The bitmap is null if
            // the file cannot be decoded.
            Message msg = handler.obtainMessage();

            msg.obj = b;

            handler.sendMessage(msg);

            return;
        } else {
            Log.i(TAG, "download:" + url);
            //本地缓存文件不存在，进行网络下载
            DownloadTask task = new DownloadTask(this, url, cacheKey, handler);
            downloading.put(url, 0);
            executor.execute(task);
        }
    }

    /**
     * Compares key with each item's URL and gives the first match the joined path, for example dir
     * + "/" + name, and marks it selected. Any exception during the scan is printed and ignored,
     * which leaves the path unset.
     */
    protected void updateImagePath(String key, String path, String fileName, Bitmap bm) {
        String imgPath = path + "/" + fileName;
        try {
            for (ImageItem ii : CaseShootImages.imageItems) {
                String imgUrl = ii.getUrl();
                if (imgUrl != null && imgUrl.equals(key)) {
                    ii.setImagePath(imgPath);
                    ii.setSelected(true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String buildCacheFileName(String url) {
        String cacheKey;
        int lastIndex = url.lastIndexOf(".");
        if (lastIndex == -1) {
            cacheKey = url.replaceAll("[^\\w]", "");
        } else {
            String firstKey = url.substring(0, lastIndex).replaceAll("[^\\w]", "");
            String lastKey = url.substring(url.lastIndexOf("."));
            cacheKey = firstKey + lastKey;
        }

        // The returned name depends only on the hash of the full URL plus ".jpg", so the same URL
        // always maps to the same cache file.
        cacheKey = new Md5FileNameGenerator().generate(url) + ".jpg";
        return cacheKey;
    }

    /**
     * A second call does nothing because the executor is already null; running downloads are
     * interrupted.
     */
    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
