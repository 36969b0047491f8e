/*
 * Launches the system camera for the information screen in three stages. onPreExecute asks for the
 * camera permission on Android 6.0 and above, and doInBackground then waits two seconds on a
 * worker thread. Finally onPostExecute starts the capture activity with request code 2, so the
 * result returns to the activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;

public class CameraLaunchTask extends AsyncTask
{
	final MyInformationShowActivity activity;
	
	public CameraLaunchTask(MyInformationShowActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Object... params)
	{
		return waitBeforeCamera();
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		openCamera((Void) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(Build.VERSION.SDK_INT >= 23) { // 判断是否为android6.0及以上系统版本
			MyInformationShowActivity.requestCameraPermission(activity, activity);
        }  
		
	}

	protected Void waitBeforeCamera(Void... params) 
	{	
		//等待2秒
		try {
			// An interrupted sleep is only logged, and the camera still opens afterwards.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected void openCamera(Void result) 
	{
		super.onPostExecute(result);
		Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 调用系统相机  
		activity.startActivityForResult(take, 2);// 跳转到相机Activity
	}
	
	
}
