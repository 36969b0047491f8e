/*
 * Forwards each candidate point that the ZXing decoder reports to the viewfinder view, which
 * collects it through addPossibleResultPoint.
 */
package unnamed;

import com.brarevik.yimi.patient.util.camerabarcode.view.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultCallback implements ResultPointCallback {
    private final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewFinderView) {
        this.viewfinderView = viewFinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint resultPoint) {
        this.viewfinderView.addPossibleResultPoint(resultPoint);
    }
}
