/*
 * Click handler for a GridPasswordView that forwards each click to GridPasswordView.focusInputView
 * for the view it was built with.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.widget.gridpasswordview.GridPasswordView;

public class GridPasswordClickListener implements View.OnClickListener {
    final GridPasswordView view;


    public GridPasswordClickListener(GridPasswordView gridpasswordview) {
        super();
        view = gridpasswordview;
    }

    public void onClick(View v) {
        GridPasswordView.focusInputView(view);
    }
}
