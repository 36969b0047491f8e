/*
 * List adapter for the gift shop. Each row shows a gift's picture, name and price from a map item,
 * plus a send button whose tag holds the row position. GiftItemClickListener handles that button:
 * it reads the item at the tagged position and opens ChooseDoctorActivity. Rows are recycled
 * through a GiftViewHolder stored as the row view's tag.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.List;
import java.util.Map;

public class GiftAdapter extends BaseAdapter implements View.OnClickListener {
   /**
    * Holds the holder of the row bound most recently; getView reassigns it on every call before
    * using it.
    */
   private GiftViewHolder holder = null;
   Context context;
   List<Map<String, Object>> items;
   /**
    * These two are set by GiftItemClickListener on each send tap, from the tapped item's goodID
    * and goodPrice.
    */
   String selectedGiftId;
   String selectedPrice;

   public GiftAdapter(Context context, List<Map<String, Object>> items) {
      this.context = context;
      this.items = items;
   }

   @Override // android.widget.Adapter
   public int getCount() {
      return this.items.size();
   }

   @Override // android.widget.Adapter
   public Object getItem(int position) {
      return this.items.get(position);
   }

   @Override // android.widget.Adapter
   public long getItemId(int position) {
      // Item IDs are simply row positions, so they stay valid only while the list order is
      // unchanged.
      return position;
   }

   public void updateData(List<Map<String, Object>> items) {
      notifyDataSetChanged();
      this.items = items;
   }

   @Override // android.widget.Adapter
   public View getView(int position, View convertView, ViewGroup parent) {
      // Only a fresh row inflates the layout and looks up its views; a recycled row gets its
      // holder back from the tag set below.
      if (convertView == null) {
         synchronized (this) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.giftitem, (ViewGroup) null);
            this.holder = new GiftViewHolder(this);
            this.holder.image = (ImageView) convertView.findViewById(R.id.gift_image);
            this.holder.nameView = (TextView) convertView.findViewById(R.id.gift_name);
            this.holder.priceView = (TextView) convertView.findViewById(R.id.gift_discuss);
            this.holder.button = (Button) convertView.findViewById(R.id.send_gift);
            convertView.setTag(this.holder);
         }
      } else {
         this.holder = (GiftViewHolder) convertView.getTag();
      }
      // goodPicture is a path joined to ApiClient.baseUrl; goodPicture, goodName and goodPrice
      // must all be present or binding the row throws.
      ImageLoader.getInstance().displayImage(ApiClient.baseUrl + this.items.get(position).get("goodPicture").toString(), this.holder.image, ImageOptions.thumbnailOptions, ImageOptions.fadeInListener);
      this.holder.nameView.setText(this.items.get(position).get("goodName").toString());
      this.holder.priceView.setText(this.items.get(position).get("goodPrice").toString());
      // The position is boxed into the button tag so the click listener can find this row's item
      // later; a new listener is attached on every bind.
      this.holder.button.setTag(Integer.valueOf(position));
      this.holder.button.setOnClickListener(new GiftItemClickListener(this));
      return convertView;
   }

   @Override
   public void onClick(View view) {
   }
}
