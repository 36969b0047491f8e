/*
 * Pager adapter for the home banner. Each page inflates an image layout, loads the ad image from
 * the base URL plus adAddr, and attaches a click listener that reads back from adData. updateAds
 * swaps in a new list and rebuilds the fragment's dots, one per real page. The list is expected to
 * hold a padding item at each end, as FragmentMessageHandler builds it.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    final HomePageFragment fragment;
    /**
     * Ad maps in page order, including both padding entries. The constructor and updateAds each
     * replace the whole list.
     */
    List<Map<String, Object>> adData = new ArrayList<Map<String, Object>>();
    /**
     * Set by BannerItemClickListener to the map of the most recently tapped page.
     */
    Map<String, Object> selectedAd = new HashMap<String, Object>();

    /**
     * The list is taken unchecked. The inflater is built from the fragment's activity at
     * construction.
     */
    public BannerPagerAdapter(HomePageFragment fragment, List adData) {
        this.fragment = fragment;
        this.adData = adData;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view itself, so the key can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return adData.size();
    }

    public void updateAds(List<Map<String, Object>> ads) {
        try {
            adData = ads;
            HomePageFragment.getDotLayout(fragment).removeAllViews();
            // The two padding entries get no dot, so 5 items give 3 dots. With 2 or fewer items,
            // no dots are created and the layout stays empty.
            int dotCount = getCount() - 2;

            if (dotCount > 0) {
                HomePageFragment.setDots(fragment, new ImageView[dotCount]);
                // 动态添加小圆点
                for (int i = 0; i < dotCount; i++) {
                    HomePageFragment.getDots(fragment)[i] = new ImageView(fragment.getActivity().getApplicationContext());
                    HomePageFragment.getDots(fragment)[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    HomePageFragment.getDots(fragment)[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The first dot starts selected, matching real page 1.
                    if (i == 0) {
                        HomePageFragment.getDots(fragment)[i].setBackgroundResource(R.drawable.indicator_select);
                    } else {
                        HomePageFragment.getDots(fragment)[i].setBackgroundResource(R.drawable.indicator_unselect);
                    }
                    HomePageFragment.getDotLayout(fragment).addView(HomePageFragment.getDots(fragment)[i]);
                }
            }
        } catch (Exception e) {
        }
        // This runs even if building the dots threw, so the pager still picks up the new count.
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The layout is inflated without attaching and added at index 0 below. The returned layout
        // is the key that isViewFromObject compares.
        View layout = inflater.inflate(R.layout.item_pager_image, container, false);
        assert layout != null;
        ImageView iv = (ImageView) layout.findViewById(R.id.image);
        // 加载广告图片
        ImageLoader.getInstance().displayImage(ApiClient.baseUrl + adData.get(position).get("adAddr").toString(), iv, ImageOptions.doctorOptions, HomePageFragment.getHelper(fragment));

        // Each page gets its own listener, bound to its position.
        iv.setOnClickListener(new BannerItemClickListener(this, position));

        container.addView(layout, 0);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        // This holds because instantiateItem returns the view as its key.
        return arg0.equals(arg1);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    /**
     * No pager state is kept across a restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
