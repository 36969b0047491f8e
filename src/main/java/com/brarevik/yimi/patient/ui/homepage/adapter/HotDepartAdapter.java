/*
 * Adapts a list of any element type into grid or list cells built from item_hot_depart. Only
 * HomeBean.HotDept elements are drawn: Glide loads the picture into the head image and the name
 * fills the department text. Each cell keeps a ButterKnife-bound ViewHolder in its tag so recycled
 * views skip the lookups. setItems swaps the backing list and redraws.
 */
package com.brarevik.yimi.patient.ui.homepage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.HomeBean;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import unnamed.ActivityStackManager;

/**
 * 热门科室的列表
 */
public class HotDepartAdapter<T> extends BaseAdapter {
    List<T> items;

    public HotDepartAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * A null argument keeps the current list, but the adapter still notifies so the views redraw.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items = items;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Requires items to be non-null; the constructor stores whatever it is given.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view is inflated and gets a holder in its tag; a recycled view reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = View.inflate(ActivityStackManager.getInstance().peek(), R.layout.item_hot_depart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        T item = items.get(position);
        // Elements of any other type leave the recycled cell showing whatever it showed before.
        if (item instanceof HomeBean.HotDept) {
            HomeBean.HotDept dept = (HomeBean.HotDept) item;
            String picture=dept.picture;
            if (!picture.contains("http")){
                picture="http://images.example"+picture;
            }
            Glide.with(ActivityStackManager.getInstance().peek()).load(picture).placeholder(R.drawable.image_placeholder).centerCrop().into
                    (holder.ivHead);
            holder.tvDepart.setText(dept.name);
             holder.tvDepart.setTextColor(ActivityStackManager.getInstance().peek().getResources().getColor(R.color
                    .hot_dept_text  ));
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_depart)
        TextView tvDepart;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
