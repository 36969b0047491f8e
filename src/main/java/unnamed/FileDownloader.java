/*
 * Downloads an address into a file under external storage and exposes its progress through two
 * counters and the target file. downloadFile blocks on its caller's thread and updates the
 * counters as bytes arrive. reportProgress, called from the timer thread, passes their current
 * values to a ProgressCallback. A later call to downloadFile overwrites the counters and the file,
 * so one instance follows one download at a time.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

    /**
     * 下载的文件
     */
    private File file = null;
    /**
     * 已下载字节数
     */
    private int downloadedSize;
    /**
     * 文件总大小
     */
    private int totalSize;

    /**
     * 文件下载方法
     *
     * @param downloadUrl 文件URL
     * @return 文件对象
     */
    public File downloadFile(String downloadUrl) {
        // When external storage is not mounted, nothing is opened and null is returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Log.d("url", "download - " + downloadUrl);
            HttpURLConnection conn = null;
            FileOutputStream outputStream = null;
            BufferedInputStream bis = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(downloadUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5 * 1000);
                // Stored before the check so that reportProgress passes a zero or negative length
                // on to the listener, which decides how to report it.
                this.totalSize = conn.getContentLength();
                if (totalSize <= 0) {
                    return null;
                }
                this.downloadedSize = 0;
                inputStream = conn.getInputStream();
                // The name is the text after the last slash, so an address ending in /x/app.apk
                // saves the file as app.apk.
                String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                Log.d("url", "filename - " + fileName);
                // The file is saved under external storage in yimi/patient; mkdirs creates missing
                // folders, and an existing file with the same name is overwritten.
                file = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "yimi" + "/patient", fileName);
                file.getParentFile().mkdirs();
                outputStream = new FileOutputStream(file);
                bis = new BufferedInputStream(inputStream);
                byte[] buffer = new byte[1024];
                int len;
                // Reads 1 KB at a time and adds each chunk to downloadedSize only after it has
                // been written, so a timer read never counts bytes that have not reached the
                // output stream.
                while ((len = bis.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                    this.downloadedSize += len;
                }
                // Closing inside the try block means a failing close also reaches the IOException
                // handler, and the method returns null.
                outputStream.flush();
                outputStream.close();
                bis.close();
                inputStream.close();
                conn.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on every exit, including the early null return, and releases whatever was
                // opened along the way.
                closeQuietly(outputStream);
                closeQuietly(bis);
                closeQuietly(inputStream);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } else {
            return null;
        }
        // Reached only when storage is mounted and the download completed.
        return file;
    }

    /**
     * Closes without throwing and prints any IOException, so one failed close does not skip the
     * remaining closes in the finally block.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知监听器文件下载进度
     *
     * @param callback 下载进度监听器
     */
    public void reportProgress(ProgressCallback callback) {
        // Passes the values current at call time; file stays null until downloadFile creates it.
        callback.onProgress(downloadedSize, totalSize, file);
    }
}
