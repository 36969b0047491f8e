/*
 * Backs a list view of department gifts, where each row is one map of server fields. getView fills
 * a newly inflated row with the gift picture and six text fields. The picture is loaded from the
 * API base URL plus the row's giftPicture path. The owning DeptGiftListActivity is the inflater
 * context, and setData swaps in new rows and asks the list to redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarevik.yimi.patient.ui.finddoctor.DeptGiftListActivity;

import java.util.List;
import java.util.Map;

public class DeptGiftAdapter extends BaseAdapter {
    final DeptGiftListActivity activity;
    List<Map<String, Object>> items;

    /**
     * The raw List is kept by reference and unchecked, so every element must be a Map or the casts
     * in getView fail.
     */
    public DeptGiftAdapter(DeptGiftListActivity deptgiftlistactivity, List list) {
        this.activity = deptgiftlistactivity;
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Replaces the whole backing list, then notifyDataSetChanged makes attached views query the
     * count and rows again.
     */
    public void setData(List<Map<String, Object>> list) {
        items = list;
        super.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row ID is just the position, so it does not follow an item if the list is reordered.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // Each call inflates a new row from listitem_doctorgift with no parent, and the view
        // passed in is not reused.
        View view1 = LayoutInflater.from(activity).inflate(R.layout.listitem_doctorgift, null);
        ImageView imageview = (ImageView) view1.findViewById(R.id.image_gift);
        ImageLoader imageloader = ImageLoader.getInstance();
        StringBuilder stringbuilder = (new StringBuilder()).append(ApiClient.baseUrl);
        List list = items;
        Object obj = ((Map) (list.get(i))).get("giftPicture");
        // The URL is ApiClient.baseUrl with giftPicture appended as is, so the stored path must
        // supply any separator the base lacks.
        String s = stringbuilder.append(obj.toString()).toString();
        imageloader.displayImage(s, imageview, ImageOptions.thumbnailOptions, ImageOptions.fadeInListener);
        TextView textview = (TextView) view1.findViewById(R.id.text_giftId);
        TextView textview1 = (TextView) view1.findViewById(R.id.text_giftTime);
        TextView textview2 = (TextView) view1.findViewById(R.id.text_giftPrice);
        TextView textview3 = (TextView) view1.findViewById(R.id.text_giftMessage);
        TextView textview4 = (TextView) view1.findViewById(R.id.text_nickName);
        TextView textview5 = (TextView) view1.findViewById(R.id.text_toName);
        List list1 = items;
        // Every field is read with toString(), so a row map missing giftID, giftTime, giftPrice,
        // giftMessage, nickName or toName throws a NullPointerException here.
        Object obj1 = ((Map) (list1.get(i))).get("giftID");
        String s1 = obj1.toString();
        textview.setText(s1);
        List list2 = items;
        Object obj2 = ((Map) (list2.get(i))).get("giftTime");
        String s2 = obj2.toString();
        textview1.setText(s2);
        List list3 = items;
        Object obj3 = ((Map) (list3.get(i))).get("giftPrice");
        String s3 = obj3.toString();
        textview2.setText(s3);
        List list4 = items;
        Object obj4 = ((Map) (list4.get(i))).get("giftMessage");
        String s4 = obj4.toString();
        textview3.setText(s4);
        List list5 = items;
        Object obj5 = ((Map) (list5.get(i))).get("nickName");
        String s5 = obj5.toString();
        textview4.setText(s5);
        List list6 = items;
        Object obj6 = ((Map) (list6.get(i))).get("toName");
        String s6 = obj6.toString();
        textview5.setText(s6);
        return view1;
    }
}
