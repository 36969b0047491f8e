/*
 * Finishes LocationHelper's setup across the AsyncTask steps: on the main thread it asks for
 * location permissions on API 23 and up, in the background it waits 2 s when no city has been
 * saved yet, and back on the main thread it geocodes the last known fix and subscribes the
 * helper's listener.
 */
package unnamed;

import android.app.Activity;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;

class LocationInitTask extends AsyncTask<Void, Void, Void> {
    final LocationHelper helper;
    final Activity activity;

    LocationInitTask(LocationHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(Build.VERSION.SDK_INT >= 23) {
            helper.requestLocationPermission(activity);
        }
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return loadCity(params);
    }

    protected Void loadCity(Void[] params) {
        String city = PreferenceUtil.getString(ActivityStackManager.getInstance().peek(), PreferenceUtil.LOCATION_KEY, "全国");
        if ("全国".equals(city)) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        startLocationUpdates(result);
    }

    protected void startLocationUpdates(Void result) {
        super.onPostExecute(result);

        try {
            // May be null when the provider has no fix yet; reverseGeocode then reports the saved
            // city.
            Location location = helper.locationManager.getLastKnownLocation(helper.provider);
            // 获取地址信息
            helper.reverseGeocode(location);

            // Updates come at most every 5000 ms and after 1000 m of movement, on the main looper
            // since this runs there; without permission the SecurityException is printed and no
            // updates start.
            helper.locationManager.requestLocationUpdates(helper.provider, 5000, 1000, helper.locationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
