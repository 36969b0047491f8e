/*
 * Completion callback for downloads started by a grid tap. It dismisses the fragment's loading
 * dialog and sends code 10010 to the fragment's handler when the bitmap is null. It always
 * refreshes the grid so the recorded path is picked up.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

class ItemImageLoadCallback implements BitmapCallback {
    final GridItemClickListener clickListener;

    ItemImageLoadCallback(GridItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (clickListener.fragment.cancelDialog !=null){
            clickListener.fragment.cancelDialog.dismiss();
        }
        if (bitmap == null) {
            CaseShootMainFragment.getHandler(clickListener.fragment).sendEmptyMessage(10010);
        }
        clickListener.fragment.imageAdapter.notifyDataSetChanged();

    }

}
