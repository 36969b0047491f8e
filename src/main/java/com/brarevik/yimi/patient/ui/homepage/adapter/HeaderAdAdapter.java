package com.brarevik.yimi.patient.ui.homepage.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 广告轮播的 PagerAdapter
 */
public class HeaderAdAdapter extends PagerAdapter {
    /**
     * Stays 1 for a null or empty list, so instantiateItem never takes a modulo by zero; getCount
     * returns 0 for such a list.
     */
    private int pageCount = 1;
    private List<ImageView> images;

    public HeaderAdAdapter(List<ImageView> images) {
        this.images = images;
        if (images != null && images.size() > 0) {
            pageCount = images.size();
        }
    }

    @Override
    public int getCount() {
        // 设置循环
        if (images == null || images.isEmpty()) {
            return 0;
        }
        return pageCount == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 图片会被复用，在 instantiateItem 中移除
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the very large pager position onto the list; with 3 images, position 7 gives index
        // 1.
        int count = position % pageCount;
        ImageView imageView = images.get(count);
        // The same ImageView comes back for many positions, and a view can have only one parent,
        // so it is detached before being added again.
        container.removeView(imageView);
        container.addView(imageView);
        return imageView;
    }
}
