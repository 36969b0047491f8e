/*
 * Applies the replies for the profile screen on the handler's thread. 10000 loads the whole
 * profile into the views. 10001 to 10005 are the answers to single-field updates, and each writes
 * the value the activity is holding into one view. Every case reads retMsg first; retCode 0 shows
 * a failure toast, 1 applies the data, and any other code does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class MyInformationHandler extends Handler
{

	public MyInformationHandler(MyInformationShowActivity myInformationShowActivity)
	{
		super();
		activity = myInformationShowActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		String errorMessage;
		switch (msg.what)
		{
		default:
			super.handleMessage(msg);
			return;
		case 10000:
			// toString runs before the concatenation, so a reply without retMsg throws
			// NullPointerException. An empty retMsg makes the toast fall back to the PublicParams
			// message; for example, "" leads to loadFailedMessage.
			errorMessage = "" + ((Map) msg.obj).get("retMsg").toString();
			if (((Map) msg.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.loadFailedMessage : errorMessage);
			else
			if (((Map) msg.obj).get("retCode").equals(1))
			{
				// The parsed data map is stored on the activity, and every line below reads from
				// it again. A missing key throws at its toString.
				MyInformationShowActivity.setDataMap(activity, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
				PublicParams.nickName = MyInformationShowActivity.getDataMap(activity).get("nickName").toString();
				PublicParams.pictureUrl = MyInformationShowActivity.getDataMap(activity).get("pictureUrl").toString();
				MyInformationShowActivity.getNameView(activity).setText(MyInformationShowActivity.getDataMap(activity).get("nickName").toString());
				MyInformationShowActivity.getGenderView(activity).setText(MyInformationShowActivity.getDataMap(activity).get("sexName").toString());
				// Views are filled by the getters as they stand: the birthday view gets phone, the
				// ID view inviteID, the address view birthdate, the height view personalID, the
				// weight view userEmail and the blood view webReservation.
				MyInformationShowActivity.getBirthdayView(activity).setText(MyInformationShowActivity.getDataMap(activity).get("phone").toString());
				MyInformationShowActivity.getIdView(activity).setText(MyInformationShowActivity.getDataMap(activity).get("inviteID").toString());
				MyInformationShowActivity.getAddressView(activity).setText("" + MyInformationShowActivity.getDataMap(activity).get("birthdate").toString());
				MyInformationShowActivity.getHeightView(activity).setText("" + MyInformationShowActivity.getDataMap(activity).get("personalID").toString());
				MyInformationShowActivity.getWeightView(activity).setText((new StringBuilder()).append(MyInformationShowActivity.getDataMap(activity).get("userEmail").toString()).toString());
				MyInformationShowActivity.getBloodView(activity).setText((new StringBuilder()).append(MyInformationShowActivity.getDataMap(activity).get("webReservation").toString()).toString());
				// The activity's data helper is passed as the image-loading listener, so it is
				// told how the avatar load goes.
				ImageLoader.getInstance().displayImage((ApiClient.baseUrl + MyInformationShowActivity.getDataMap(activity).get("pictureUrl").toString()), MyInformationShowActivity.getHeadImage(activity), ImageOptions.avatarOptions, MyInformationShowActivity.getDataHelper(activity));
				return;
			}
			break;
		// Nickname update: on success the same pending name goes to the view, AppPrefs and
		// PublicParams, so all three stay equal.
		case 10001:
			errorMessage = "" + ((Map) msg.obj).get("retMsg").toString();
			if (((Map) msg.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.updateFailedMessage : errorMessage);
			else
			if (((Map) msg.obj).get("retCode").equals(1))
			{
				// A non-empty retMsg is shown in place of the success text; the same holds in each
				// update case below.
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.updateSuccessMessage : errorMessage);
				MyInformationShowActivity.getNameView(activity).setText(MyInformationShowActivity.getPendingName(activity));
				AppPrefs.setNickName(MyInformationShowActivity.getPendingName(activity));
				PublicParams.nickName = MyInformationShowActivity.getPendingName(activity);
				return;
			}
			break;
		case 10002:
			errorMessage = "" + ((Map) msg.obj).get("retMsg").toString();
			if (((Map) msg.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.updateFailedMessage : errorMessage);
			else
			if (((Map) msg.obj).get("retCode").equals(1))
			{
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.updateSuccessMessage : errorMessage);
				// genderText is read from the activity, so it must be set before the update
				// request goes out.
				MyInformationShowActivity.getGenderView(activity).setText(activity.genderText);
				return;
			}
			break;
		case 10003:
			errorMessage = "" + ((Map) msg.obj).get("retMsg").toString();
			if (((Map) msg.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.updateFailedMessage : errorMessage);
			else
			if (((Map) msg.obj).get("retCode").equals(1))
			{
				// Only a toast is shown here; no view or stored value changes.
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.updateSuccessMessage : errorMessage);
				return;
			}
			break;
		case 10004:
			errorMessage = "" + ((Map) msg.obj).get("retMsg").toString();
			if (((Map) msg.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.updateFailedMessage : errorMessage);
			else
			if (((Map) msg.obj).get("retCode").equals(1))
			{
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.updateSuccessMessage : errorMessage);
				// The height view takes getBirthDate, matching the personalID-to-height mapping in
				// case 10000 only by position.
				MyInformationShowActivity.getHeightView(activity).setText(MyInformationShowActivity.getBirthDate(activity));
				return;
			}
			break;
		case 10005:
			errorMessage = "" + ((Map) msg.obj).get("retMsg").toString();
			if (((Map) msg.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.updateFailedMessage : errorMessage);
			else
			if (((Map) msg.obj).get("retCode").equals(1))
			{
				AppUtil.showToast(activity, errorMessage.isEmpty() ? PublicParams.updateSuccessMessage : errorMessage);
				// The address view takes getIdCard on success.
				MyInformationShowActivity.getAddressView(activity).setText(MyInformationShowActivity.getIdCard(activity));
				return;
			}
			break;
		}
	}

	final MyInformationShowActivity activity;
}
