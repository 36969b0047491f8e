/*
 * Applies the hospital detail reply sent by HospitalInfoThread to HospitalMainPageActivity. On
 * retCode 0 it shows retMsg as a toast. On retCode 1 it parses data, takes baseInfo as the
 * doctor-info map and orgDepartments as the department list, then refreshes the adapter, fills the
 * text views and loads the hospital picture.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.HospitalMainPageActivity;

import java.util.Map;

public class HospitalInfoHandler extends Handler {
	final HospitalMainPageActivity activity;

	public HospitalInfoHandler(HospitalMainPageActivity hospitalMainPageActivity) {
		activity = hospitalMainPageActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.what is not checked; HospitalInfoThread sends its reply without setting it.
		if (((Map) msg.obj).get("retCode").equals(0)) {
			AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg")
					.toString());
		} else if (((Map) msg.obj).get("retCode").equals(1)) {
			activity.setHospitalInfo(JsonUtil.jsonToMap(((Map) msg.obj).get(
					"data").toString()));
			activity.setDoctorInfo(JsonUtil.jsonToMap(activity.getHospitalInfo().get("baseInfo").toString()));
			// The items are replaced before notifyDataSetChanged because HospitalDepartmentAdapter
			// reads getItems() on each call.
			activity.setItems(JsonUtil.jsonToMapList(activity.getHospitalInfo().get("orgDepartments").toString()));
			activity.adapter.notifyDataSetChanged();
			// The text views below all read keys of the baseInfo map stored just above.
			activity.getNameView().setText(activity.getDoctorInfo().get("hosName").toString());
			activity.getLevelView().setText(activity.getDoctorInfo().get("hosLevel").toString());
			activity.getAddressView().setText(activity.getDoctorInfo().get("hosAddress").toString());
			activity.getPhoneView().setText(activity.getDoctorInfo().get("hosTelphone").toString());
			activity.getFeeView().setText(activity.getDoctorInfo().get("hosUrl").toString());
			activity.getIntroView().setText(activity.getDoctorInfo().get("hosIntroduction").toString());
			
			// hosPicture is appended to ApiClient.baseUrl, so the reply must give it as a path
			// relative to that base.
			ImageLoader.getInstance().displayImage(ApiClient.baseUrl + activity.getDoctorInfo().get("hosPicture").toString(), activity.getLogoImage(), ImageOptions.avatarOptions, ImageOptions.fadeInListener);
		}
	}
}
