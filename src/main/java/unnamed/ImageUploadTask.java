/*
 * Runnable that uploads one local image file and reports the server's JSON reply as a map through
 * a Handler. run proceeds only when the task is not cancelled. upload first makes a download
 * attempt on the same "url" value. Then, if a file exists at that path, it posts the file as
 * "upfile" with the session token and sends the parsed reply. Any exception marks the task failed,
 * and later runs then do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.patient.util.PublicParams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ImageUploadTask implements Runnable {

    /**
     * Checked before starting and again just before sending, so a cancel during the upload stops
     * the message from going out.
     */
    private boolean cancelled;
    /**
     * Sticky: once an exception has occurred, further calls to run return without doing any work.
     */
    private boolean failed;
    private Map<String, String> params;
    private Handler handler;

    /** params holds the image under "url"; handler receives the 151 reply. */
    public ImageUploadTask(Map<String, String> params, Handler handler) {
        this.params = params;
        this.handler = handler;
    }

    public void run() {
        Log.i("KKK", "UploadCaseImageRunnable  run() is executed!!! ");
        if (!cancelled) {
            this.upload();
        }
    }

    private void upload() {
        try {
            if (cancelled) {
                return;
            }

            if (failed) {
                return;
            }

            String url = this.params.get("url");
            downloadBitmap(url);
            Log.i("KKK", " URL --------------> " + url);

            // The same value is treated as a local file path. The upload happens only when that
            // file exists; otherwise only a log line is written.
            File file = new File(url);
            if (file != null && file.exists()) {
                String path = "/api/common/file/uploadImage?resultType=json&token="
                        + PublicParams.token + "&";
                Map params2 = new HashMap();
                String result = ApiClient.uploadFile(file, "upfile", path, params2)
                        .toString();
                Map<String, Object> data = JsonUtil.jsonToMap(result);

                // obtainMessage binds the message to this handler, so sendMessage delivers it on
                // the handler's thread.
                Message msg = this.handler.obtainMessage();
                msg.what = 151;
                msg.obj = data;

                if (cancelled) {
                    return;
                }

                this.handler.sendMessage(msg);
                Log.i("KKK", " mHandler.sendMessage 151");
            } else {
                Log.i("KKK", "file does not exist.");
            }
        } catch (Exception e) {
            // Catches any exception, including network or JSON failures; no message is sent in
            // that case.
            failed = true;
        }
    }

    /**
     * Opens an HTTP connection to the given address and decodes the response body as an image. An
     * IOException is printed and null is returned. The finally block closes the stream and
     * disconnects on every path.
     */
    private Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        URL myFileUrl = null;
        try {
            // If the URL is malformed, no download is attempted and null is returned.
            myFileUrl = new URL(url + "");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
        }
        try {
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        Log.i("KKK", "setCancleTaskUnit(boolean cancleTask)");
    }
}
