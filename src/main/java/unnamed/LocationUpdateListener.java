/*
 * Forwards location events to LocationHelper: each new fix is reverse-geocoded, a disabled
 * provider reports the saved city (or "全国") through reverseGeocode(null), and enable and status
 * changes are ignored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationUpdateListener implements LocationListener {
    final LocationHelper helper;

    LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        // 获取城市信息
        helper.reverseGeocode(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        helper.reverseGeocode(null);
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
