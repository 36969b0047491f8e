/*
 * Single-method callback that gets a prepared parameter map through onParamsReady.
 */
package unnamed;

import java.util.HashMap;

public interface ParamsCallback {
    public void onParamsReady(HashMap<String, Object> params);
}
