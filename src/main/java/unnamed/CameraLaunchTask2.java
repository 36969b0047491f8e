package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;

    /**
     * Opens the camera after a pause. onPreExecute asks for camera permission on Android 6.0 and
     * later, doInBackground sleeps for two seconds off the main thread, and onPostExecute starts
     * an image-capture activity with request code 2, whose result returns to the activity.
     */
    public class CameraLaunchTask2 extends AsyncTask<Void, Void, Void> {
      public CameraLaunchTask2(UserInfoActivity activity) {
        this.activity = activity;
      }

      final UserInfoActivity activity;

      @Override
      protected Void doInBackground(Void[] params) {
        return sleepBriefly(params);
      }

      @Override
      protected void onPostExecute(Void result) {
        openCamera(result);
      }

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          UserInfoActivity.askCameraPermission(activity, activity);
        }
      }

      protected Void sleepBriefly(Void[] params) {
        try {
          // The 2000 ms wait runs on the worker thread, so the UI stays responsive while the
          // permission prompt is up; an interrupt just ends the wait early.
          Thread.sleep(2000);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        return null;
      }

      protected void openCamera(Void aVoid) {
        super.onPostExecute(aVoid);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(captureIntent, 2);
      }
    }
