/*
 * Turns a photo upright in two steps: readRotationDegree reads the orientation tag from the file,
 * and rotateBitmap turns the decoded bitmap by that many degrees.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 按照片 EXIF 方向信息把图片转正
 */
public class ImageRotator {

	/**
	 * 读取图片文件 EXIF 中的旋转角度（0、90、180、270）；读不出时为 0
	 */
	public static int readRotationDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			// A missing tag reads as ORIENTATION_NORMAL, and mirrored or unknown orientations fall
			// to the default, so both give 0.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 把图片旋转 degree 度；角度为 0 或图片为 null 时原样返回
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// The input is recycled only when a new bitmap was made, so a caller must not use the
		// bitmap it passed in once the degree is nonzero.
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}
}
