/*
 * Handles the result of an image load that CaseShootAdapter starts for one grid cell. It closes
 * the fragment's loading dialog and refreshes the grid when a bitmap arrives. On failure it sends
 * code 1233 to the adapter's handler and shows the failure icon in the cell.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

class AdapterImageCallback implements BitmapCallback {
    final CaseShootAdapter adapter;
    final ImageView imageView;

    AdapterImageCallback(CaseShootAdapter caseShootAdapter, ImageView imageView) {
        this.adapter = caseShootAdapter;
        this.imageView = imageView;

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The adapter's fragment is cast here, so the adapter must have been built with a
        // CaseShootMainFragment.
        if (((CaseShootMainFragment)adapter.fragment).cancelDialog !=null){
            ((CaseShootMainFragment)adapter.fragment).cancelDialog.dismiss();
        }
        if (imageView != null && bitmap!= null) {
            adapter.notifyDataSetChanged();

        }
        if (bitmap == null){
            adapter.handler.sendEmptyMessage(1233);
            imageView.setImageResource(R.drawable.ico_failure_camera);
        }
    }
}
