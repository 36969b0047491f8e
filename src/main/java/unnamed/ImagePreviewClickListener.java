/*
 * Opens a tapped chat image full screen. It builds a one-element list holding the absolute image
 * URL and starts GalleryActivity in single-image mode at index 0.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.viewphoto.GalleryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ImagePreviewClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String url;

    ImagePreviewClickListener(ChatMessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        List<String> ImgUrlList = new ArrayList<String>();
        // Message content holds a relative path, so the same baseUrl prefix used for display is
        // added here.
        ImgUrlList.add(ApiClient.baseUrl + url);
        // ArrayList is Serializable, which lets the list travel in the Bundle under "ImgUrl".
        bundle.putSerializable("ImgUrl", (Serializable) ImgUrlList);
        Intent intent = new Intent(adapter.context, GalleryActivity.class);
        Integer position_temp = Integer.valueOf(v.getTag().toString());
        // Index 0, because the list holds only this one URL.
        intent.putExtra("position", 0);
        intent.putExtra("ViewType", "SingleImage");
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
