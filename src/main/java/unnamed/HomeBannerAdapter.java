/*
 * PagerAdapter for the home page banner, fed a list of ad maps whose first and last entries are
 * wraparound copies. updateItems swaps the list in, rebuilds one dot per real ad in the fragment's
 * dot layout and notifies the pager. instantiateItem inflates a page, loads the ad image with
 * Universal Image Loader and attaches a click listener for that position. Each page key is the
 * inflated view itself.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.os.Parcelable;
import android.util.Log;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBannerAdapter extends PagerAdapter {
    /**
     * True when assertions are disabled for HomePageFragment2. It gates the non-null check on the
     * inflated view below.
     */
    static final boolean assertionsOff = !HomePageFragment2.class.desiredAssertionStatus();
    private LayoutInflater inflater;
    List<Map<String, Object>> items = new ArrayList();
    /**
     * Replaced by a page's click listener with the map of the ad that was clicked.
     */
    Map<String, Object> selectedItem = new HashMap();
    final HomePageFragment2 fragment2;

    public HomeBannerAdapter(HomePageFragment2 homePageFragment2, List list) {
        this.fragment2 = homePageFragment2;
        this.items = list;
        this.inflater = LayoutInflater.from(homePageFragment2.getActivity());
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so removing it drops the page.
        container.removeView((View) object);
    }

    public int getCount() {
        return this.items.size();
    }

    public void updateItems(List<Map<String, Object>> items) {
        try {
            this.items = items;
            HomePageFragment2.getDotLayout(this.fragment2).removeAllViews();

            // The first and last items are wraparound copies and get no dot. For example, 3 ads
            // stored as 5 items give 5 - 2 = 3 dots, while two items or fewer give none.
            int _size = getCount() - 2;
            if (_size > 0) {
                HomePageFragment2.setDots(this.fragment2, new ImageView[_size]);
                for (int i = 0; i < _size; i++) {
                    // Dots are built with the application context, not the activity.
                    HomePageFragment2.getDots(this.fragment2)[i] = new ImageView(this.fragment2.getActivity().getApplicationContext());
                    HomePageFragment2.getDots(this.fragment2)[i].setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                    HomePageFragment2.getDots(this.fragment2)[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The first dot starts focused, matching page 1, the first real ad.
                    if (i == 0) {
                        HomePageFragment2.getDots(this.fragment2)[i].setBackgroundResource(R.drawable.dot_focused);
                    } else {
                        HomePageFragment2.getDots(this.fragment2)[i].setBackgroundResource(R.drawable.dot_normal);
                    }
                    HomePageFragment2.getDotLayout(this.fragment2).addView(HomePageFragment2.getDots(this.fragment2)[i]);
                }
            }
        } catch (Exception e) {
            // A failure while rebuilding dots is logged and skipped, so the pager is still
            // notified below.
            Log.w("HomeBannerAdapter", "Failed to rebuild banner dots", e);
        }
        super.notifyDataSetChanged();
    }

    public Object instantiateItem(ViewGroup collection, int position) {
        View _imageView = this.inflater.inflate(R.layout.item_viewpager, collection, false);
        if (!assertionsOff && _imageView == null) {
            throw new AssertionError();
        }
        ImageView _imageView1 = (ImageView) _imageView.findViewById(R.id.itemImage_viewpager);
        // The image URL is ApiClient.baseUrl followed by the map's adAddr value, and the
        // fragment's helper acts as the loading listener.
        ImageLoader.getInstance().displayImage(ApiClient.baseUrl + ((Map) this.items.get(position)).get("adAddr").toString(), _imageView1, ImageOptions.doctorOptions, HomePageFragment2.getHelper(this.fragment2));
        _imageView1.setOnClickListener(new BannerItemClickListener2(this, position));
        // Index 0 puts the new page first among the container's children. ViewPager lays pages out
        // by position, not by child order.
        collection.addView(_imageView, 0);
        return _imageView;
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key from instantiateItem is the page view itself, so a view matches only its own
        // key.
        return arg0.equals(arg1);
    }

    /**
     * No pager state is restored, and saveState below returns null.
     */
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    public Parcelable saveState() {
        return null;
    }
}
