/*
 * Decodes an image file into a smaller Bitmap in two passes. The first pass reads only the pixel
 * size. A sample factor is then worked out from a target size, and a second decode builds the
 * reduced image. decodeForView takes its target from an ImageView's current size, while
 * decodeForSize takes an explicit width and height. Both log sizes through Logger and return null
 * when the second decode fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class BitmapSampler {
	private static final String TAG = BitmapSampler.class.getName();

	/**
	 * 
	 * @param imageView
	 *            获取imageView的核心高宽
	 * @param filePath
	 *            图片的真实路径
	 * @return 缩放后的图片
	 */
	public static Bitmap decodeForView(ImageView imageView, String filePath) {
		// 只解码大小，不解码具体的内容
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
		// outHeight on options.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// 真实图片大小
		float realHeight = options.outHeight;
		float realWidth = options.outWidth;
		// 获取imagView的核心高宽
		float viewHeight = imageView.getHeight();
		float viewWidth = imageView.getWidth();
		Logger.debug(TAG, "真实图片高度：" + realHeight + "宽度:" + realWidth);
		Logger.debug(TAG, "View高度：" + viewHeight + "宽度:" + viewWidth);
		// 计算缩放比例
		int heightRatio = Math.round(realHeight / viewHeight);
		int widthRatio = Math.round(realWidth / viewWidth);
		// The smaller ratio is kept so neither side drops below the target. A 4000x3000 image for
		// a 1000x1000 view gives ratios 4 and 3, so the sample size is 3.
		heightRatio = heightRatio < widthRatio ? heightRatio : widthRatio;
		// 解码出缩放后的图片
		options.inSampleSize = heightRatio > 0 ? heightRatio : 1;
		// Must be cleared before the second decode, or that decode would again return only bounds.
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		if (bitmap == null) {
			return null;
		}
		int bitmapWidth = bitmap.getWidth();
		int bitmpaHeight = bitmap.getHeight();
		Logger.debug(TAG, "缩略图高度：" + bitmpaHeight + "宽度:" + bitmapWidth);
		return bitmap;
	}

	/**
	 * 
	 * @param filePath
	 *            图片的真实路径
	 * @param viewWidth
	 *            要求的宽度
	 * @param viewHeight
	 *            要求的高度
	 * @return 缩放后的图片
	 */
	public static Bitmap decodeForSize(String filePath, int viewWidth,
			int viewHeight) {
		// 只解码大小，不解码具体的内容
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// 真实图片大小
		int realHeight = options.outHeight;
		int realWidth = options.outWidth;
		Logger.info(TAG, "真实图片高度：" + realHeight + "宽度:" + realWidth);
		Logger.info(TAG, "要求的高度：" + viewHeight + "宽度:" + viewWidth);
		// 计算缩放比例
		int heightRatio = Math.round((float) realHeight / (float) viewHeight);
		int widthRatio = Math.round((float) realWidth / (float) viewWidth);
		heightRatio = heightRatio < widthRatio ? heightRatio : widthRatio;
		// 解码出缩放后的图片
		options.inSampleSize = heightRatio > 0 ? heightRatio : 1;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		if (bitmap == null) {
			return null;
		}
		int bitmapWidth = bitmap.getWidth();
		int bitmpaHeight = bitmap.getHeight();
		Logger.info(TAG, "缩略图高度：" + bitmpaHeight + "宽度:" + bitmapWidth);
		return bitmap;
	}
}
