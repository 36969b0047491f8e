/*
 * Handles the settings screen's server results on the handler's thread, switching on what: 10003
 * is the sub-account list, 10004 switching to a sub-account, 10005 user info for security
 * settings, and 10006 the version check. Each branch reads retCode from the JSON map, treating 0
 * as failure with a toast and 1 as success. On success it parses the data field, itself JSON text,
 * into a second map or list. Other what values go to the base Handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.main.MainActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.ui.setting.SettingFragment;
import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class SettingFragmentHandler extends Handler {

	final SettingFragment fragment;

	public SettingFragmentHandler(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 10003:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) // 请求失败
			{
				AppUtil.showToast(fragment.getActivity(), "获取子账号列表失败");
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) // 请求成功
			{
				// The parsed list is stored on the fragment before the empty check reads it back.
				// An empty list shows a toast; otherwise the sub-account dialog opens.
				SettingFragment.setAccountList(fragment, JsonUtil.jsonToMapList(((Map<String, Object>) msg.obj).get("data").toString()));

				if (SettingFragment.getAccountList(fragment).isEmpty()) {
					// 当尚未有子账号时
					AppUtil.showToast(fragment.getActivity(), "您当前没有子帐号");
				} else {// 当已经生成了子账号时，显示子账号管理页面
					// 显示弹出框
					SettingFragment.showSubAccountDialog(fragment, SettingFragment.getAccountList(fragment));
				}
			}
			break;
		case 10004:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) // 请求失败
			{
				// An empty retMsg string falls back to a fixed switch-failure message.
				AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString().isEmpty() ? "切换子账号失败" : ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) // 请求成功
			{
				AppUtil.showToast(fragment.getActivity(), "登录子账号成功");

				Map<String, Object> dataMap = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
				// The new account's token, member id, nick name and picture URL are written to
				// both AppPrefs and the PublicParams statics before MainActivity starts. Later
				// requests that read PublicParams.token therefore run as the sub-account.
				String token = dataMap.get("token").toString();
				String memberID = dataMap.get("memberID").toString();
				String nickName = dataMap.get("nickName").toString();
				String pictureUrl = dataMap.get("pictureUrl").toString();
				// 保存登录信息
				AppPrefs.setToken(token);
				AppPrefs.setMemberId(memberID);
				AppPrefs.setNickName(nickName);
				AppPrefs.setPictureUrl(pictureUrl);

				// 设置PublicParams
				PublicParams.token = token;
				PublicParams.memberId = memberID;
				PublicParams.nickName = nickName;
				PublicParams.pictureUrl = pictureUrl;

				// 活动跳转
				Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
				fragment.startActivity(intent);

			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(4)) {
			
				// retCode 4 carries an order in data. Because amount is compared as a string, only
				// exactly "0" skips payment; "0.00" still opens PayActivity with typeName, amount
				// and orderID as the title, rechargeamount and orderID extras.
				Map<String, Object> dMap = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
								
				String amount = dMap.get("amount").toString();
				if(!amount.equals("0")){
					AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg").toString());  
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();			

					intent.setClass(fragment.getActivity(), PayActivity.class);//需要跳转的界面	
									
					bundle.putString("title", dMap.get("typeName").toString());//订单名称
					bundle.putString("rechargeamount", dMap.get("amount").toString());//订单支付金额
					bundle.putString("orderID", dMap.get("orderID").toString());
					intent.putExtras(bundle);
					fragment.startActivity(intent);	
				}
			}
			break;
		case 10005:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) // 请求失败
			{
				// A null retMsg falls back to PublicParams.readInfoFailedMsg.
				AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg") == null ? PublicParams.readInfoFailedMsg : ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) // 请求成功
			{
				// userName is saved to AppPrefs and passed on with phone, email, webReservation
				// and the hasSet flag. Only the exact string "true" for hasSet maps to the "set"
				// label.
				Map<String, Object> userInfoResult = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
				AppPrefs.setUserName(userInfoResult.get("userName").toString());

				Intent securitySetActivity = new Intent();
				Bundle data = new Bundle();

				securitySetActivity.setClass(fragment.getActivity(), SecuritySettingActivity.class);
				data.putString("userName", userInfoResult.get("userName").toString()); 
				data.putString("phoneNumber", userInfoResult.get("userPhone").toString()); //手机号
				data.putString("emailAddress", userInfoResult.get("userEmail").toString()); //邮箱
				data.putString("webReservation", userInfoResult.get("webReservation").toString());
				data.putString("question", userInfoResult.get("hasSet").toString().equals("true")? "已设置":"未设置");
				securitySetActivity.putExtras(data);
				// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
				// SecuritySettingActivity in the task.
				fragment.startActivity(securitySetActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
			break;
		case 10006:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0) == true) // 请求失败
			{
				AppUtil.showToast(fragment.getActivity(), ((Map<String, Object>) msg.obj).get("retMsg") == null ? "版本" + PublicParams.readInfoFailedMsg : ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) // 请求成功
			{
				Map<String, Object> dMap = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());

				String version = dMap.get("clientVersion").toString();
				String updateDescription = dMap.get("clientIntro").toString();
				final String url = dMap.get("clientDownUrl").toString();
				// The versions are compared as plain strings, so any difference, such as installed
				// "1.2.0" against server "1.2.1", makes the account view visible; equal strings
				// hide it.
				String currentVersion = AppVersionUtil.getVersionName(fragment.getActivity());

				if (!currentVersion.equals(version)) {
					SettingFragment.getAccountView(fragment).setVisibility(View.VISIBLE);
				} else {
					SettingFragment.getAccountView(fragment).setVisibility(View.INVISIBLE);
				}

				// The dialog or the up-to-date toast appears only while the fragment's syncing
				// flag is set. Otherwise the check only updates the view's visibility.
				if (SettingFragment.isSyncing(fragment)) {
					if (!currentVersion.equals(version)) {
						// UpdateDialogListener keeps the download url from this reply so its
						// confirm button can start the download.
						ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getActivity(), fragment.getString(R.string.title_new_version) + version, updateDescription, true, true, fragment.getString(R.string.cancel_update), fragment.getString(R.string.update), new UpdateDialogListener(this,url));
						confirmDialog.show();
					} else {									
						AppUtil.showToast(fragment.getActivity(), fragment.getString(R.string.str_version_updated) + AppVersionUtil.getVersionName(fragment.getActivity()));							
					}
				}
			}
			// This runs after every 10006 result, whatever its retCode, so the syncing flag is
			// cleared once each check ends.
			SettingFragment.setSyncing(fragment, false);
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
