/*
 * Binds department cards. Only HospitalMainBean.OrgDepartments items are drawn, and any other item
 * type leaves the view as it was. Each card shows the department name and a circle-cropped avatar.
 * The bed-booking button shows only when the department allows bed applications. Taps on the card
 * body and on that button both go through ClickListenerWrapper back to this adapter.
 */
package unnamed;

import android.content.Context;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.HospitalMainBean;

import java.util.List;

public class DepartmentCardAdapter<T> extends CardAdapter<T> {
    public DepartmentCardAdapter(Context context, List<T> items) {
        super(context, R.layout.adapter_card_depart, items);
    }

    @Override
    protected void bindView(ViewHolder holder, T item) {
        if (item instanceof HospitalMainBean.OrgDepartments) {
            HospitalMainBean.OrgDepartments department = (HospitalMainBean.OrgDepartments)item;
            String avatar = department.deptPicture;
            // A relative picture path, one not containing "http", gets a fixed host prefixed, so
            // "/a.png" becomes host + "/a.png". Null and absolute URLs pass through unchanged.
            avatar = avatar != null && !avatar.contains("http") ? "https://www.medapp.example" + avatar : avatar;
            if (department.isOpenBedApply) {
                holder.setVisible(R.id.card_book_bed, true);
            } else {
                holder.setVisible(R.id.card_book_bed, false);
            }

            holder.setText(R.id.card_department, department.deptName)
                    .setOnClickListener(R.id.card_book_bed, new ClickListenerWrapper(this))
                    .setOnClickListener(R.id.card_depart_item, new ClickListenerWrapper(this))
                    .setImageUrl(R.id.card_depart_avatar, avatar, R.drawable.image_d, new CircleCropTransformation(ActivityStackManager.getInstance().peek()));
        }
    }
}
