/*
 * Dispatches the replies from MineFragment's worker threads on the handler's thread. 1002 is the
 * doctor switch, 10001 the member profile and 1006 the e-card info. In each case retCode 0 means a
 * failure message to show and 1 means a data string to parse; any other retCode does nothing.
 * Unknown what values go to Handler's default.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevik.yimi.patient.ui.mine.MineFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class MineFragmentHandler extends Handler
{

	public MineFragmentHandler(final MineFragment mineFragment)
	{
		super();
		fragment = mineFragment;
	}
	
	@Override
	public void handleMessage(Message msg)
    {
    	switch (msg.what)
    	{
    	case 1002:
    		// The loading flag is cleared before retCode is checked, so it resets whatever the
    		// reply says.
    		MineFragment.setSwitchDoctorLoading(fragment, false);
			if (    ((Map) msg.obj).get("retCode").equals(0))
				AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
			else
			{
				if (    ((Map) msg.obj).get("retCode").equals(1))
				{
					MineFragment.setDoctorMap(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
					// The cast needs jsonToMap to have returned a HashMap; any other Map type
					// throws ClassCastException here.
					fragment.startRegister((HashMap) MineFragment.getDoctorMap(fragment));
				}
			}
			break;
		case 10001:
			if (    ((Map) msg.obj).get("retCode").equals(0))
				AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
			else
			{
				if (((Map) msg.obj).get("retCode").equals(1)) {
					MineFragment.setMemberInfo(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
					final String nickName = MineFragment.getMemberInfo(fragment).get("nickName").toString();
					final String pictureUrl = MineFragment.getMemberInfo(fragment).get("pictureUrl").toString();
					// nickName and pictureUrl go to both AppPrefs and PublicParams, which keeps
					// the stored and in-memory copies equal; phone goes only to PublicParams and
					// the fragment.
					AppPrefs.setNickName(nickName);
					AppPrefs.setPictureUrl(pictureUrl);
					PublicParams.nickName=nickName;
					PublicParams.pictureUrl=pictureUrl;
					PublicParams.phone=(MineFragment.getMemberInfo(fragment).get("phone").toString());//获取用户的手机信息
					MineFragment.setPhone(fragment, PublicParams.phone);//设置字段
					MineFragment.getNickNameView(fragment).setText(MineFragment.getMemberInfo(fragment).get("nickName").toString());
					// pictureUrl is treated as a path and appended to ApiClient.baseUrl to build
					// the avatar address.
					ImageLoader.getInstance().displayImage((ApiClient.baseUrl + MineFragment.getMemberInfo(fragment).get("pictureUrl").toString()), MineFragment.getAvatarView(fragment), ImageOptions.avatarOptions,ImageOptions.fadeInListener);
				}
			}
			break;
		case 1006:
			MineFragment.setECardLoading(fragment, false);
			// retMsg is read before the retCode check; a missing retMsg is read as null.
			final String returnMsg = ((Map) msg.obj).get("retMsg") == null ? null : ((Map) msg.obj).get("retMsg").toString();
			if (!((Map) msg.obj).get("retCode").equals(0))
			{
				if (!((Map) msg.obj).get("retCode").equals(1))
					break;
				fragment.eCardInfo = JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString());//获取E卡信息
				MineFragment.showECardInfo(fragment);
			} else
			{
				// The generic failure text is used when retMsg is missing or empty; otherwise the
				// server's message is shown.
				String errorMessage = PublicParams.requestFailedMessage;
				if (returnMsg != null && !returnMsg.isEmpty())
					errorMessage = returnMsg;
				AppUtil.showToast(fragment.getActivity(),errorMessage);
			}
			break;
		default:
			super.handleMessage(msg);
			break;
    	}
    }

	final MineFragment fragment;

}
