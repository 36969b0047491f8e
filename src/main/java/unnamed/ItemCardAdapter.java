/*
 * Binds one card layout for four item kinds, chosen by runtime type: hospitals, followed-doctor
 * entries, doctor list items and bed-booking orders. Any other type leaves the view untouched.
 * Each branch fills the same name, description, title and brief text views. It also registers
 * ClickListenerWrapper on the child views that click handlers later tell apart by view ID. The
 * image branches prefix relative paths with a fixed host and load them with a circular crop, while
 * the order branch hides the avatar and shows a status label and buttons that depend on the order
 * state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.DoctorBean;
import com.brarevik.yimi.patient.bean.DoctorListBean;
import com.brarevik.yimi.patient.bean.HospitalListBean;
import com.brarevik.yimi.patient.bean.OrderBean;

import java.util.List;

public class ItemCardAdapter<T> extends CardAdapter<T> {
    /**
     * This array is indexed directly by OrderBean.state, so state must lie between 0 and 7. The
     * colour and button rules further down depend on this same order.
     */
    private String[] statusLabels = {"排队中", "待确认", "待入住", "已入住", "拟出院", "已出院", "违约", "已取消"};

    public ItemCardAdapter(Context context, List<T> items) {
        super(context, R.layout.adapter_card_item, items);
    }

    @Override
    protected void bindView(ViewHolder holder, T item) {
        if (item instanceof HospitalListBean.Hospital) {
            HospitalListBean.Hospital hospital = (HospitalListBean.Hospital)item;
            String bean = hospital.hos_picture;
            // Paths without "http" get an image host prefixed, while null and absolute URLs pass
            // through unchanged. Note that this host differs from the one the doctor branches use.
            String image = bean != null && !bean.contains("http") ? "http://imgd.medapp.example" + bean : bean;
            String level = hospital.hos_level_name;
            String departments = hospital.hos_depts;
            String address = hospital.address;
            // A null or empty level, department list or address is replaced by a fixed
            // placeholder, so each label always has a value after its prefix.
            level = TextUtils.isEmpty(level) ? "未知" : level;
            departments = TextUtils.isEmpty(departments) ? "未知" : departments;
            address = TextUtils.isEmpty(address) ? "未知" : address;

            holder.setText(R.id.card_name, hospital.hos_name)
                    .setText(R.id.card_desc, "级别：" + level)
                    .setText(R.id.card_title, "科室：" + departments)
                    .setText(R.id.card_brief, "地址：" + address)
                    .setOnClickListener(R.id.card_image, new ClickListenerWrapper(this))
                    .setImageUrl(R.id.card_avatar, image, R.drawable.image_d, new CircleCropTransformation(ActivityStackManager.getInstance().peek()));
        } else if (item instanceof DoctorBean.Doctor) {
            DoctorBean.Doctor doctor = (DoctorBean.Doctor)item;
            String avatar = doctor.pictureUrl;
            avatar = avatar != null && !avatar.contains("http") ? "https://www.medapp.example" + avatar : avatar;
            // The follow button's text comes from isFriend, the same flag DoctorClickListener uses
            // to choose between cancelDoctor and followDoctor.
            String state = doctor.isFriend ? context.getString(R.string.act_see_doctor) : context.getString(R.string.act_not_see_doctor);
            // This branch hides the brief line and shows the follow button. No other branch sets
            // these views back, so a recycled view keeps the visibility from its last bind.
            holder.setText(R.id.card_name, doctor.name)
                    .setText(R.id.card_desc, doctor.title)
                    .setText(R.id.card_title, doctor.deptName)
                    .setText(R.id.card_follow, state)
                    .setVisible(R.id.card_brief, false)
                    .setVisible(R.id.card_follow, true)
                    .setOnClickListener(R.id.card_image, new ClickListenerWrapper(this))
                    .setOnClickListener(R.id.card_follow, new ClickListenerWrapper(this))
                    .setImageUrl(R.id.card_avatar, avatar, R.drawable.image_d, new CircleCropTransformation(ActivityStackManager.getInstance().peek()));
        } else if (item instanceof DoctorListBean.DoctorItem) {
            DoctorListBean.DoctorItem doctor = (DoctorListBean.DoctorItem)item;
            String avatar = doctor.pic;
            avatar = avatar != null && !avatar.contains("http") ? "https://www.medapp.example" + avatar : avatar;
            // For these list items the brief line shows the hospital name, and only the image gets
            // a click listener.
            holder.setText(R.id.card_name, doctor.name)
                    .setText(R.id.card_desc, doctor.position)
                    .setText(R.id.card_title, doctor.deptName)
                    .setText(R.id.card_brief, doctor.hosName)
                    .setOnClickListener(R.id.card_image, new ClickListenerWrapper(this))
                    .setImageUrl(R.id.card_avatar, avatar, R.drawable.image_d, new CircleCropTransformation(ActivityStackManager.getInstance().peek()));
        } else if (item instanceof OrderBean) {
            OrderBean order = (OrderBean)item;
            // Only the image and the three action buttons get click listeners, and the handlers
            // tell them apart by view ID.
            holder.setText(R.id.card_name, order.hos_name)
                    .setText(R.id.card_desc, order.dept_name)
                    .setText(R.id.card_title, "住院人：" + order.name)
                    .setText(R.id.card_brief, "期望入住日期：" + order.expect_checkin_date)
                    .setVisible(R.id.card_avatar, false)
                    .setVisible(R.id.card_status, true)
                    .setText(R.id.card_status, statusLabels[order.state])
                    .setOnClickListener(R.id.card_image, new ClickListenerWrapper(this))
                    .setOnClickListener(R.id.button_view, new ClickListenerWrapper(this))
                    .setOnClickListener(R.id.button_cancel, new ClickListenerWrapper(this))
                    .setOnClickListener(R.id.button_defer, new ClickListenerWrapper(this));

            // States 0 to 3 are shown in red and states from 4 up in gray. For example, state 2 is
            // red and state 5 is gray.
            if (order.state < 4) {
                holder.setTextColor(R.id.card_status, context.getResources().getColor(R.color.color_red));
            } else {
                holder.setTextColor(R.id.card_status, context.getResources().getColor(R.color.color_text_main_gray));
            }

            // Only states 0 and 1 show the button row. State 0 hides the cancel button within it,
            // state 1 shows it, and every other state hides the whole row.
            if (order.state == 0) {
                holder.setVisible(R.id.card_buttons, true);
                holder.setVisible(R.id.button_cancel, false);
            } else if (order.state == 1) {
                holder.setVisible(R.id.card_buttons, true);
                holder.setVisible(R.id.button_cancel, true);
            } else {
                holder.setVisible(R.id.card_buttons, false);
            }
        }
    }
}
