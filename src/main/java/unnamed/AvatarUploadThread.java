/*
 * Prepares and uploads the picked avatar on a worker thread. It decodes the image toward 240x240,
 * rotates it by the rotation read from the source file, and saves the result under the app's
 * "yimi/patient" directory with the source file name. That saved copy is uploaded as "upfile", and
 * the parsed JSON reply goes to the information screen's handler as message 10003.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class AvatarUploadThread extends Thread {
	final AvatarClickListener parent;

	AvatarUploadThread(AvatarClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// 提交文件上传个人头像
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("resultType", "json");
		map.put("token", PublicParams.token);
		Bitmap bitmap2 = BitmapSampler.decodeForSize(MyInformationShowActivity.getImagePath(parent.activity), 240, 240);
		File speciDir;
		speciDir = AppUtil.getAppDirectory(parent.activity.getApplicationContext(), "yimi/patient");
		// 将改变后的Bitmap文件，储存在另外的地方
		String imgFileName2 = AppUtil.getFileNameFromUrl(MyInformationShowActivity.getImagePath(parent.activity));
		bitmap2 = ImageRotator.rotateBitmap(ImageRotator.readRotationDegree(MyInformationShowActivity.getImagePath(parent.activity)), bitmap2);
		AppUtil.saveBitmap(null, speciDir, imgFileName2, bitmap2);
		// Recycling must come after saveBitmap, which still needs the pixels. The upload reads the
		// saved file, not the bitmap.
		if (bitmap2 != null && !bitmap2.isRecycled())
			bitmap2.recycle();
		File imgFile = new File(speciDir, imgFileName2);
		Logger.log(MyInformationShowActivity.getClassName(parent.activity), imgFile.toString() + (imgFile.exists() ? " 存在" : " 不存在"));
		// Clearing the path before the upload means another click on the avatar shows the
		// pick-an-image toast until a new image is chosen.
		MyInformationShowActivity.setImagePath(parent.activity, "");
		String dataString = ApiClient.uploadFile(imgFile, "upfile", "/api/common/userSet/picUpdate?", map).toString();
		Map<String, Object> resultMap = JsonUtil.jsonToMap(dataString);
		Handler handler = MyInformationShowActivity.getHandler(parent.activity);
		Message message = handler.obtainMessage();
		message.obj = resultMap;
		message.what = 10003;
		handler.sendMessage(message);
	}
}
