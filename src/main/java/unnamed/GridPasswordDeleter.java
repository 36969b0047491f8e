/*
 * Delete listener for a GridPasswordView that removes the last entered digit by scanning the
 * password slots from the end.
 */
package unnamed;

import com.brarevik.yimi.patient.widget.gridpasswordview.GridPasswordView;
import com.brarevik.yimi.patient.widget.gridpasswordview.OnDeleteListener;

public class GridPasswordDeleter implements OnDeleteListener {
    final GridPasswordView view;

    public GridPasswordDeleter(GridPasswordView gridpasswordview) {
        super();
        view = gridpasswordview;
    }

    public void deleteLastDigit() {
        // Empty slots passed on the way have their digit views blanked. With ["1","2",null,null],
        // indices 3 and 2 are blanked, index 1 is cleared and notified, and the scan stops. If all
        // slots are empty, no notification is sent.
        for (int i = GridPasswordView.getPasswordArr(view).length - 1; i >= 0; i--) {
            if (GridPasswordView.getPasswordArr(view)[i] != null) {
                GridPasswordView.getPasswordArr(view)[i] = null;
                GridPasswordView.getDigitViews(view)[i].setText(null);
                GridPasswordView.notifyTextChanged(view);
                break;
            } else {
                GridPasswordView.getDigitViews(view)[i].setText(null);
            }
        }
    }
}
