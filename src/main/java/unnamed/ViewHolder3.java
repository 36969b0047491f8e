/*
 * Per-cell holder that keeps the grid cell's ImageView so that getView can skip the lookup when a
 * view is reused.
 */
package unnamed;

import android.widget.ImageView;

public class ViewHolder3 {

    public ImageView imageView;
    final CaseShootAdapter adapter;

    public ViewHolder3(CaseShootAdapter caseShootAdapter) {
        this.adapter = caseShootAdapter;

    }
}
