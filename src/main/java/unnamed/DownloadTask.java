/*
 * Worker that runs on AsyncImageLoader's pool. It downloads one URL, caches the bitmap in memory
 * and writes it to the cache directory. It then records the file path on the matching image item
 * and posts the bitmap, which may be null, to the requesting handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

class DownloadTask implements Runnable {
    final AsyncImageLoader loader;
    final String url;
    final String cacheFileName;
    final BitmapHandler handler;

    DownloadTask(AsyncImageLoader loader, String url, String cacheFileName, BitmapHandler handler) {
        this.loader = loader;
        this.url = url;
        this.cacheFileName = cacheFileName;
        this.handler = handler;
    }

    @Override
    public void run() {
        BitmapDownloader client = BitmapDownloader.getInstance();
        Bitmap bitmap = client.download(url);
        loader.putBitmap(url, bitmap);

        long size = AppUtil.getFolderSize(loader.cacheDir);
        // Above 50 MB (52,428,800 bytes) the cache directory is emptied and the in-progress table
        // cleared before this bitmap is saved.
        if (size > 1024 * 1024 * 50) {
            Log.i(AsyncImageLoader.TAG, loader.cacheDir + " size has exceed limit." + size);
            AppUtil.deleteRecursively(loader.cacheDir, false);
            loader.downloading.clear();
        }

        AppUtil.saveBitmap(url, loader.cacheDir, cacheFileName, bitmap);
        loader.updateImagePath(url, loader.cacheDir.getPath(), cacheFileName, bitmap);

        Message msg = handler.obtainMessage();

        msg.obj = bitmap;

        handler.sendMessage(msg);

    }
}
