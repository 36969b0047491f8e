/*
 * Works out the user's city and delivers it to a listener on the main thread. Construction picks a
 * location provider and starts LocationInitTask, which asks for permissions, takes the last known
 * fix and registers LocationUpdateListener; both routes end in reverseGeocode. That method moves
 * itself off the main thread, turns a fix into a locality with the Geocoder, saves it in
 * preferences through ActivityStackManager's top activity, and falls back to the saved city or
 * "全国" (nationwide) when no address is found.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位选择城市
 */
public class LocationHelper {
    final LocationListener locationListener;

    LocationManager locationManager;
    String provider;
    private Geocoder geocoder;
    private OnAreaSelectListener callback;

    /**
     * Shared by every caller; created on the first getInstance call.
     */
    private static LocationHelper instance;

    private LocationHelper(Activity activity) {
        locationListener = new LocationUpdateListener(this);

        init(activity);
    }

    public static LocationHelper getInstance(Activity activity) {
        // Only the first activity passed is used to build the helper; later calls get the same
        // instance whatever their argument.
        if (instance == null) {
            instance = new LocationHelper(activity);
        }

        return instance;
    }

    private void init(Activity activity) {
        geocoder = new Geocoder(activity);
        locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        // 设置定位参数
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 设置电量消耗等级
        // Asks for the best provider that is enabled now; null means none matched, so the network
        // provider is used instead.
        provider = locationManager.getBestProvider(criteria, true); // 获取最佳定位提供者
        if (provider == null) {
            provider = LocationManager.NETWORK_PROVIDER;
        }

        LocationInitTask initTask = new LocationInitTask(this, activity);
        // The rest of the setup runs in the task, so getInstance returns before any fix is
        // requested.
        initTask.execute();
    }

    /**
     * checkSelfPermission and requestPermissions on Activity exist from API 23; the caller checks
     * SDK_INT before calling.
     */
    @TargetApi(Build.VERSION_CODES.M)
    final void requestLocationPermission(Activity activity){
        int fineLocation = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocation = activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);

        List<String> permissions = new ArrayList<>();
        if (fineLocation != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (coarseLocation != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // Asks only for what is missing, with request code 123; the user's answer arrives later in
        // the activity's permission callback, not here.
        if (!permissions.isEmpty()) {
            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), 123);
        }

        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        }

    }

    void reverseGeocode(final Location location) {
        // The geocoder may ask the network, so on the main thread this runs again on a thread of
        // its own; the area then goes back to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread() {
                @Override
                public void run() {
                    reverseGeocode(location);
                }
            }.start();
            return;
        }
        List<Address> addressList = null;

        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            try {
                // Asks for at most one address; an IOException leaves the list null, and a null
                // location skips the lookup, so both end in the fallback below.
                addressList = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String area = "全国";
        if (addressList != null && addressList.size() > 0) {
            // Each address found replaces area with its locality and saves it, so with one result
            // the saved city is that address's locality.
            for (int i = 0; i < addressList.size(); i++) {
                Address address = addressList.get(i);
                area = address.getLocality();
                PreferenceUtil.putString(ActivityStackManager.getInstance().peek(), PreferenceUtil.LOCATION_KEY, area);
            }
        }

        if (callback != null) {
            // No address this time: report the city saved by an earlier lookup, or "全国" if none
            // was ever saved.
            if ("全国".equals(area)) {
                area = PreferenceUtil.getString(ActivityStackManager.getInstance().peek(),
                        PreferenceUtil.LOCATION_KEY, "全国");
            }

            final String selected = area;
            // The listener is read now, so a setCallback after this point does not change who gets
            // this result.
            final OnAreaSelectListener listener = callback;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAreaSelected(selected);
                }
            });
        }
    }

    public void setCallback(OnAreaSelectListener callback) {
        this.callback = callback;
    }
}
