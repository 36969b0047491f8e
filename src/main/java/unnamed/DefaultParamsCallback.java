/*
 * Single-method callback that receives a finished parameter map through onParamsReady.
 */
package unnamed;

import java.util.HashMap;

public interface DefaultParamsCallback {
    public void onParamsReady(HashMap<String, Object> params);
}
