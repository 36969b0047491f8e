/*
 * Runs on the handler's thread and turns replies from the find-doctor worker threads into a choice
 * list; what values 10000 to 10003 carry province, city, hospital and department results. Each
 * branch records the query type in activity.state and shows retMsg as a toast when retCode is 0.
 * When retCode is 1, it stores the parsed records, fills the shared choice fragment with their
 * names (using the main fragment's current text as the selection) and shows it over the main
 * fragment. Every branch ends by clearing the activity's requesting flag.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.FindDoctorMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindDoctorMessageHandler extends Handler {
	final FindDoctorMainActivity activity;

	public FindDoctorMessageHandler(FindDoctorMainActivity findDoctorActivity) {
		activity = findDoctorActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			// state is set before retCode is checked, so it changes even when the request failed.
			activity.state = RegionQueryType.GET_PROVINCE;
			// retCode must equal the Integer 0 or 1. Any other value skips both branches but still
			// clears the requesting flag below.
			if (((Map) msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg")
						.toString());
			} else if (((Map) msg.obj).get("retCode").equals(1)) {
				activity.setProvinces(JsonUtil
						.jsonToMapList(((Map) msg.obj).get("data").toString()));
				List<String> list = new ArrayList<String>();
				// The name list lines up by index with the stored provinces, so position i in the
				// chooser corresponds to getProvinces().get(i).
				for (int i = 0; i < activity.getProvinces().size(); i++) {
					list.add(activity.getProvinces().get(i).get("areaName")
							.toString());
				}
				// 展示可选项
				activity.getChoiceFragment().setItemsWithSelection(list, activity.getMainFragment().getProvinceText());
				// 切换页面
				Fragment f = activity.getFragmentManager()
						.findFragmentByTag("TagPROVINCE");
				// A fragment already registered under this tag is reused; otherwise the choice
				// fragment is taken. The choice fragment is the same object for all four tags.
				if (f == null)
					f = activity.getChoiceFragment();
				// If the choice fragment is already added, for instance under another tag, no
				// transaction runs, and only its items were refreshed above.
				if (!f.isAdded()) {
					FragmentTransaction ft = activity.getFragmentManager()
							.beginTransaction();
					ft.add(R.id.finddoctorllContainer, f, "TagPROVINCE");
					ft.hide((Fragment) activity.getMainFragment());
					// Adding to the back stack lets Back remove the chooser and show the hidden
					// main fragment again.
					ft.addToBackStack(null);
					ft.commit();
				}
			}
			// Cleared after success, failure or an unrecognised retCode alike, so a new request
			// can start.
			activity.setRequesting(false);
			break;

		case 10001:
			activity.state = RegionQueryType.GET_AREA;
			if (((Map) msg.obj).get("retCode").equals(0)) {
				String msg_prompt = ((Map) msg.obj).get("retMsg").toString();
				// Only this branch falls back to PublicParams.operationFailedMsg when retMsg is
				// empty.
				if (msg_prompt.isEmpty()) {
					msg_prompt = PublicParams.operationFailedMsg;
				}
				AppUtil.showToast(activity, msg_prompt);
			} else if (((Map) msg.obj).get("retCode").equals(1)) {
				activity.setAreas(JsonUtil
						.jsonToMapList(((Map) msg.obj).get("data").toString()));
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < activity.getAreas().size(); i++) {
					list.add(activity.getAreas().get(i).get("areaName")
							.toString());
				}
				activity.getChoiceFragment().setItemsWithSelection(list,
						activity.getMainFragment().getAreaText());

				// 切换页面
				Fragment f = activity.getFragmentManager()
						.findFragmentByTag("TagAREA");
				if (f == null)
					f = activity.getChoiceFragment();
				if (!f.isAdded()) {
					FragmentTransaction ft = activity.getFragmentManager()
							.beginTransaction();
					ft.add(R.id.finddoctorllContainer, f, "TagAREA");
					ft.hide((Fragment) activity.getMainFragment());
					ft.addToBackStack(null);
					ft.commit();
				}
			}
			activity.setRequesting(false);
			break;

		case 10002:
			activity.state = RegionQueryType.GET_HOSPITAL;
			if (((Map) msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg")
						.toString());
			} else if (((Map) msg.obj).get("retCode").equals(1)) {
				// The hospital payload is an object whose "list" holds the records. The object is
				// kept in cityMap, and the hospitals are parsed from its list.
				activity.setCityMap(JsonUtil
						.jsonToMap(((Map) msg.obj).get("data").toString()));
				activity.setHospitals(JsonUtil
						.jsonToMapList(activity.getCityMap().get("list").toString()));
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < activity.getHospitals().size(); i++) {
					list.add(activity.getHospitals().get(i).get("hosName")
							.toString());
				}
				activity.getChoiceFragment().setItemsWithSelection(list,
						activity.getMainFragment().getHospitalText());

				// 切换页面
				Fragment f = activity.getFragmentManager()
						.findFragmentByTag("TagHOSPITAL");
				if (f == null)
					f = activity.getChoiceFragment();
				if (!f.isAdded()) {
					FragmentTransaction ft = activity.getFragmentManager()
							.beginTransaction();
					ft.add(R.id.finddoctorllContainer, f, "TagHOSPITAL");
					ft.hide((Fragment) activity.getMainFragment());
					ft.addToBackStack(null);
					ft.commit();
				}
			}
			activity.setRequesting(false);
			break;

		case 10003:
			activity.state = RegionQueryType.GET_DEPARTMENT;
			if (((Map) msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg")
						.toString());
			} else if (((Map) msg.obj).get("retCode").equals(1)) {
				// Departments reuse cityMap for the same wrapped payload, replacing what the
				// hospital branch stored there.
				activity.setCityMap(JsonUtil
						.jsonToMap(((Map) msg.obj).get("data").toString()));
				activity.setDepartments(JsonUtil
						.jsonToMapList(activity.getCityMap().get("list")
								.toString()));
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < activity.getDepartments().size(); i++) {
					// Names come from deptName here, from hosName for hospitals and from areaName
					// for provinces and cities.
					list.add(activity.getDepartments().get(i).get("deptName")
							.toString());
				}
				activity.getChoiceFragment().setItemsWithSelection(list,
						activity.getMainFragment().getDepartmentText());

				// 切换页面
				Fragment f = activity.getFragmentManager()
						.findFragmentByTag("TagDEPARTMENT");
				if (f == null)
					f = activity.getChoiceFragment();
				if (!f.isAdded()) {
					FragmentTransaction ft = activity.getFragmentManager()
							.beginTransaction();
					ft.add(R.id.finddoctorllContainer, f, "TagDEPARTMENT");
					ft.hide((Fragment) activity.getMainFragment());
					ft.addToBackStack(null);
					ft.commit();
				}
			}
			activity.setRequesting(false);
			break;

		default:
			// Any other message code falls through to the base Handler handling.
			super.handleMessage(msg);
			break;
		}
	}			
}
