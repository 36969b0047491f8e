/*
 * Holds the process-wide image list and selection count that the grid classes share. It also
 * decodes a local image file downsampled so that no side exceeds 1000 pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.util.ImageItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CaseShootImages {
    public static int selectedCount = 0;

    public static ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();


    public static Bitmap decodeSampled(String path) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();

        // Finds the smallest power-of-two shift that fits both sides. For 4032x3024, shift 2 still
        // gives 1008, while shift 3 gives 504x378, so scale is 3 and inSampleSize is 8.
        int scale = 0;
        while ((options.outWidth >> scale) > 1000
                || (options.outHeight >> scale) > 1000) {
            scale++;
        }
        // The file is opened again because the bounds pass consumed the first stream.
        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = (int) Math.pow(2.0, scale);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        return bitmap;
    }

}
