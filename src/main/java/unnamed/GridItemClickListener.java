/*
 * Handles taps on the photo grid. In edit mode, the trailing cell starts adding a photo. For an
 * image cell with an existing local file, edit mode opens a crop that writes back over that file,
 * and view mode opens GalleryActivity with all image URLs and the tapped position. When there is
 * no local file but there is a URL, it shows a cancellable loading dialog and downloads through
 * the adapter; ItemImageLoadCallback then closes the dialog and refreshes the grid.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.viewphoto.GalleryActivity;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.Serializable;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
    final CaseShootMainFragment fragment;

    public GridItemClickListener(CaseShootMainFragment caseShootMainFragment) {
        this.fragment = caseShootMainFragment;

    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        if(position == CaseShootImages.imageItems.size()){
            if (fragment.operateType.equals(CaseShootMainFragment.OperateType.EDIT)) {
                CaseShootMainFragment.addPhoto(fragment);
            }
        }else{
            // Appending "" turns a null path into the string "null", which fails the exists check,
            // so such items fall through to the URL branch.
            String filePath = CaseShootImages.imageItems.get(position).getImagePath() + "";

            File file = new File(filePath);

            if(!filePath.isEmpty()&& file.exists()){

                fragment.imageAdapter.notifyDataSetChanged();
                if(fragment.operateType.equals(CaseShootMainFragment.OperateType.EDIT)){
                    // The source and destination are the same Uri, so the crop replaces the
                    // original file. The top activity from ActivityStackManager hosts the crop,
                    // and the result is delivered to the fragment.
                    Crop.of(Uri.fromFile(file), Uri.fromFile(file))
                            .start(ActivityStackManager.getInstance().peek(),fragment);
                }else if(fragment.operateType.equals(CaseShootMainFragment.OperateType.VIEW)){
                    Bundle bundle =new Bundle();
                    bundle.putSerializable("ImgUrl",(Serializable)CaseShootMainFragment.getImageUrls(fragment));
                    Intent it=new Intent(fragment.getActivity(), GalleryActivity.class);
                    it.putExtra("position",position);
                    it.putExtras(bundle);
                    fragment.startActivity(it);
                }

            }else if(CaseShootImages.imageItems.get(position).getUrl() != null
                    && !CaseShootImages.imageItems.get(position).getUrl().isEmpty()){
                // The dialog is stored on the fragment so that the image callbacks can dismiss it
                // when loading ends.
                fragment.cancelDialog = new LoadingDialogHelper(fragment.getActivity(), fragment.getString(R.string.label_download_image), true);
                fragment.cancelDialog.show();
                BitmapCallback callback =new ItemImageLoadCallback(this);
                Logger.log("","ImageView Tag--------------="+ v.findViewById(R.id.img_photo_camera).getTag().toString());
                fragment.imageAdapter.loadImage((ImageView)v.findViewById(R.id.img_photo_camera), CaseShootImages.imageItems.get(position).getUrl(), callback );
            }else{
                fragment.imageAdapter.notifyDataSetChanged();
            }

        }

    }
}
