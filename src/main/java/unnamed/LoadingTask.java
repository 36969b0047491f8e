/*
 * Asks for camera permission on API 23 and later, waits two seconds off the main thread, then
 * opens the fragment's camera. onPreExecute and onPostExecute run on the main thread, with
 * doInBackground between them.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

public class LoadingTask extends AsyncTask {
    final CaseShootMainFragment fragment;

    public LoadingTask(CaseShootMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] urls) {
        return simulateDelay((Void[]) urls);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishLoading((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (Build.VERSION.SDK_INT >= 23) {
            CaseShootMainFragment.requestCameraPermission(fragment, this.fragment.getActivity());
        }
    }

    /**
     * An interrupted sleep is logged and still returns null, so the camera opens after a shorter
     * wait.
     */
    protected Void simulateDelay(Void... urls) {
        try {
            Thread.sleep(2000);
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void finishLoading(Void aVoid) {
        super.onPostExecute(aVoid);
        CaseShootMainFragment.openCamera(fragment);
    }
}
