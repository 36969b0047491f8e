/*
 * Handles a click on one banner image. It records the tapped ad map on the adapter as the selected
 * ad, then passes that map and a string resource to the fragment's banner handling.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment;

class BannerItemClickListener implements View.OnClickListener
{
	final BannerPagerAdapter adapter;
	final int position;

	/**
	 * adData is read only at click time, so after updateAds the same position picks from the new
	 * list.
	 */
	BannerItemClickListener(BannerPagerAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		adapter.selectedAd = adapter.adData.get(position);
		HomePageFragment.handleBanner(adapter.fragment, adapter.selectedAd, adapter.fragment.getString(R.string.consult_yimi));
	}
}
