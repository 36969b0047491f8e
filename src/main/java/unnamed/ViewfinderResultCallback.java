package unnamed;

import com.brarevik.yimi.patient.util.camerabarcode.view.ViewfinderView;

/**
 * Passes every reported point straight to the viewfinder given at construction; nothing is
 * filtered or buffered here.
 */
public final class ViewfinderResultCallback implements alf {
    private final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewFinderView) {
        this.viewfinderView = viewFinderView;
    }

    @Override
    public void a(ale resultPoint) {
        this.viewfinderView.addPossibleResultPoint(resultPoint);
    }
}
