/*
 * Click listener for one banner page. It records that page's map as the adapter's selected item,
 * then passes it to the fragment's banner handling together with the invalid-ad message string.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;

import java.util.Map;

class BannerItemClickListener2 implements View.OnClickListener {
    final HomeBannerAdapter adapter;
    final int position;

    BannerItemClickListener2(HomeBannerAdapter homeBannerAdapter, int i) {
        this.adapter = homeBannerAdapter;
        this.position = i;
    }

    public void onClick(View arg0) {
        this.adapter.selectedItem = (Map) this.adapter.items.get(this.position);
        HomePageFragment2.handleBanner(this.adapter.fragment2, this.adapter.selectedItem, this.adapter.fragment2.getString(R.string.invalidAD));

    }
}
