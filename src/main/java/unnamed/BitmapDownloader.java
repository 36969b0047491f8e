/*
 * Holds a shared single instance that opens an HTTP connection, decodes the response body to a
 * Bitmap and disconnects in finally.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image over HTTP and decodes it; null when the fetch or the decode fails.
 */
public class BitmapDownloader {
    private static final BitmapDownloader instance = new BitmapDownloader();

    public static BitmapDownloader getInstance() {
        return instance;
    }

    public Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, and that null is returned as
            // is.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
