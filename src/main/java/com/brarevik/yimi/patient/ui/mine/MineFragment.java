/*
 * Personal-centre tab. onCreateView inflates the page and sends every clickable row, the avatar
 * and the share overlay's controls to one onClick switch. That switch opens another activity,
 * starts a background thread, or shows or hides the share overlay. loadUserInfo, the be-doctor
 * check and the e-card lookup each start a thread that receives this fragment. The be-doctor and
 * e-card taps are guarded by boolean flags that only setSwitchDoctorLoading and setECardLoading
 * clear. The other static accessors let outside code store the profile maps, update the name and
 * avatar views, and call openECard once eCardInfo is set.
 */
package com.brarevik.yimi.patient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.CasehistoryActivity;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.ui.mine.aboutus.AboutUsActivity;
import com.brarevik.yimi.patient.ui.mine.helpcenter.HelpCenterActivity;
import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;
import com.brarevik.yimi.patient.ui.mine.registerdoctor.RegisterActivity;
import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.ui.setting.SettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtil;
import unnamed.LoadECardInfoThread;
import unnamed.LoadMemberInfoThread;
import unnamed.MineFragmentHandler;
import unnamed.SwitchDoctorThread;

public class MineFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private ImageView avatarView;
	private TextView nameText;
	private RelativeLayout myDoctorLayout, caseHistoryLayout, shareLayout, ordersLayout, settingsLayout,aboutUsLayout,
			personalInfoLayout,accountPasswordLayout,bindAccountLayout,registerSubLayout,beDoctorLayout,messagesLayout,
			shareDialogLayout,helpCenterLayout;
	private RadioGroup shareChannelGroup;
	private Button cancelShareButton;
	private RadioButton wechatRadio, wechatMomentsRadio, qqRadio, qzoneRadio;

	/**
	 * Starts as an empty string rather than null; only setPhone changes it, and the click handlers
	 * read PublicParams.phone instead.
	 */
	private String phone="";
	private Map<String, Object> profileMap, statsMap;
	/**
	 * Public, and read by openECard, which casts it to HashMap; it must be filled before
	 * showECardInfo is called, or the started screen receives a null extra.
	 */
	public Map<String, Object> eCardInfo;
	private final int MSG_REFRESH = 10001,MSG_LOAD_DATA=1002;
	/**
	 * Re-entry guards: each is true from the tap that starts its request until the matching static
	 * setter resets it, and while it is true further taps only show a waiting toast.
	 */
	private boolean beDoctorRequesting = false, bindRequesting = false;
	/**
	 * Created during field initialisation with this fragment, before any lifecycle method runs.
	 */
	private Handler handler = new MineFragmentHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, with its flags and maps, across configuration changes instead of
		// rebuilding it, so a request flag set before a rotation stays set after it.
		setRetainInstance(true);
		// Login is launched when no phone is known, but creation continues, so the tab is still
		// built behind the login screen.
		if (TextUtils.isEmpty(PublicParams.phone)) {
			LoginActivity.start(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_tab_personal_center,container,false);
		shareDialogLayout=(RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_share_mask);
		shareChannelGroup=(RadioGroup) rootView.findViewById(R.id.radiogroup_mine_share_channel);
		cancelShareButton=(Button) rootView.findViewById(R.id.button_mine_share_cancel);
		wechatRadio=(RadioButton) rootView.findViewById(R.id.radiobutton_mine_share_wechat);
		wechatMomentsRadio=(RadioButton) rootView.findViewById(R.id.radiobutton_mine_share_wechatmoments);
		qqRadio=(RadioButton) rootView.findViewById(R.id.radiobutton_mine_share_qq);
		qzoneRadio=(RadioButton) rootView.findViewById(R.id.radiobutton_mine_share_qzone);
		wechatRadio.setOnClickListener(this);
		wechatMomentsRadio.setOnClickListener(this);
		qzoneRadio.setOnClickListener(this);
		qqRadio.setOnClickListener(this);
		// The share overlay starts hidden; only the share row shows it, and a channel button, the
		// mask or the cancel button hides it again.
		shareDialogLayout.setVisibility(View.GONE);
		shareDialogLayout.setOnClickListener(this);
		cancelShareButton.setOnClickListener(this);
		avatarView = (ImageView) rootView.findViewById(R.id.image_mine_avatar);
		avatarView.setOnClickListener(this);
		nameText = (TextView) rootView.findViewById(R.id.textview_mine_name);
		myDoctorLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_doctor);
		myDoctorLayout.setOnClickListener(this);
		caseHistoryLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_casehistory);
		caseHistoryLayout.setOnClickListener(this);
		settingsLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_settings);
		settingsLayout.setOnClickListener(this);
		shareLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_share);
		shareLayout.setOnClickListener(this);
		personalInfoLayout =(RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_personal_info);
		personalInfoLayout.setOnClickListener(this);
		bindAccountLayout =(RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_bindcard);
		bindAccountLayout.setOnClickListener(this);
		registerSubLayout=(RelativeLayout) rootView.findViewById(R.id.relativelayout_register);
		registerSubLayout.setOnClickListener(this);
		beDoctorLayout=(RelativeLayout) rootView.findViewById(R.id.relativelayout_be_doctor);
		beDoctorLayout.setOnClickListener(this);
		ordersLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_order);
		ordersLayout.setOnClickListener(this);
		accountPasswordLayout =(RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_account_password);
		accountPasswordLayout.setOnClickListener(this);
		messagesLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_message);
		messagesLayout.setOnClickListener(this);
		helpCenterLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_helpcenter);
		helpCenterLayout.setOnClickListener(this);
		aboutUsLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_mine_aboutus);
		aboutUsLayout.setOnClickListener(this);
		return rootView;
	}

	// 加载用户信息
	public void loadUserInfo() {
        new LoadMemberInfoThread(this).start();
	}

	// 成为医生
	public void startRegister(HashMap<String,Object> userMap){
		// The map travels as a Serializable extra under the key "map"; its values must be
		// serializable too, or writing the intent fails.
		Bundle mapBundle = new Bundle();
		mapBundle.putSerializable("map", userMap);
		Intent intent=new Intent();
		intent.putExtras(mapBundle);
		intent.setClass(getActivity(), RegisterActivity.class);
		startActivity(intent);
		System.out.println("click relativelayout_be_doctor");
	}

	private void checkBeDoctor() {
        new SwitchDoctorThread(this).start();
	}

	// 绑定账号
	private void bindAccount(String accountIdvalue) {
        new LoadECardInfoThread(this,accountIdvalue).start();
	}

	// 开通电子就诊卡
	private void openECard() {
		Intent intent=new Intent();
		intent.setClass(getActivity(), ECardActivity.class);
		Bundle mapBundle = new Bundle();
		// eCardInfo must be a HashMap at runtime or this cast throws ClassCastException. The extra
		// goes under the same "map" key that startRegister uses.
		mapBundle.putSerializable("map",(HashMap)eCardInfo);
		intent.putExtras(mapBundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// One intent is built for every click, but only some cases use it; the others build their
		// own or start nothing.
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.image_mine_avatar:
			intent.setClass(getActivity(),MyInformationShowActivity.class);
			startActivity(intent);
		    break;
		case R.id.relativelayout_mine_personal_info://个人信息
			intent.setClass(getActivity(),MyInformationShowActivity.class);
				startActivity(intent);
		    break;
		case R.id.relativelayout_mine_bindcard: //电子就诊卡
			// Example: the first tap sets bindRequesting and starts the lookup; a second tap
			// before setECardLoading(fragment, false) only shows the waiting toast.
			if(bindRequesting){
				AppUtil.showToast(getActivity(), getString(R.string.msg_waiting));
			}else{
				bindRequesting = true;
				// Passes the global PublicParams.phone, not this fragment's phone field.
				bindAccount(PublicParams.phone);//账号
			}
		    break;
		case R.id.relativelayout_register: // 注册就诊人
			intent.setClass(getActivity(), RegisterSubActivity.class);
			startActivity(intent);
		    break;
		case R.id.relativelayout_be_doctor://成为医生
			// Same guard as the e-card case, cleared through setSwitchDoctorLoading.
			if(beDoctorRequesting){
				AppUtil.showToast(getActivity(), getString(R.string.msg_waiting));
			}else{
				beDoctorRequesting = true;
				checkBeDoctor();
			}
		    break;
		case R.id.relativelayout_mine_doctor://我的医生
			// Launches from the top of the activity stack rather than from this fragment's
			// activity, so it does not call getActivity().
			MyDoctorActivity.openMyDoctor();

		    break;
		case R.id.relativelayout_mine_casehistory://病例管理
			CasehistoryActivity.startCasehistory();//病例管理
		    break;
		case R.id.relativelayout_mine_order://我的订单
			getActivity().startActivity(new Intent(getActivity(),MyOrdersMainActivity.class));//我的订单
		    break;
		case R.id.relativelayout_mine_message: // 消息中心
			getActivity().startActivity(new Intent(getActivity(),MyMessageActivity.class));
		    break;
		case R.id.relativelayout_mine_helpcenter://帮助中心
			intent.setClass(getActivity(), HelpCenterActivity.class);
			startActivity(intent);
		    break;
		case R.id.relativelayout_mine_aboutus://关于我们
			intent.setClass(getActivity(), AboutUsActivity.class);
			startActivity(intent);
		    break;
		case R.id.relativelayout_mine_account_password://账户密码
			// With FLAG_ACTIVITY_CLEAR_TOP, if an AccountPasswordActivity is already in the task,
			// the activities above it are closed instead of a second copy being stacked on top.
			startActivity(new Intent(getActivity(), AccountPasswordActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		    break;
		case R.id.relativelayout_mine_share://分享
			shareDialogLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.relativelayout_mine_settings://设置
			startActivity(new Intent(getActivity(),SettingActivity.class));
		    break;
		case R.id.radiobutton_mine_share_wechat://微信
			// Each channel hides the overlay before the share UI opens, so it is not still showing
			// when the user comes back.
			shareDialogLayout.setVisibility(View.GONE);
			shareToPlatform(Wechat.NAME);
			break;
		case R.id.radiobutton_mine_share_wechatmoments://微信朋友圈
			shareDialogLayout.setVisibility(View.GONE);
			shareToPlatform(WechatMoments.NAME);
			break;
		case R.id.radiobutton_mine_share_qq://QQ
			shareDialogLayout.setVisibility(View.GONE);
			shareToPlatform(QQ.NAME);
			break;
		case R.id.radiobutton_mine_share_qzone://QQ空间
			shareDialogLayout.setVisibility(View.GONE);
			shareToPlatform(QZone.NAME);
			break;
		// A tap on the dimmed mask closes the overlay the same way the cancel button does.
		case R.id.relativelayout_mine_share_mask:
			shareDialogLayout.setVisibility(View.GONE);
			break;
		case R.id.button_mine_share_cancel:
			shareDialogLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}
	
	private void shareToPlatform(String platform){
		OnekeyShare onekeyShare=new OnekeyShare();
		// Authorisation goes through the library's web page rather than a client app's single
		// sign-on.
		onekeyShare.disableSSOWhenAuthorize();
		onekeyShare.setTitle(getString(R.string.share_title));
		// The same download link is used as the title link, the content link and the site link.
		onekeyShare.setTitleUrl("http://share.example/download");
		onekeyShare.setUrl("http://share.example/download");
		onekeyShare.setSiteUrl("http://share.example/download");
		onekeyShare.setImageUrl("https://www.share.example/group1/M00/00/F6/cEp8B1d094-AS72iAAAuJXc5tZo575.jpg");
		onekeyShare.setText("下载医秘用户版应用，可以网上预约病床，咨询医生！");
		onekeyShare.setSilent(false);
		onekeyShare.setDialogMode();
		// Limits this share to the one platform passed in, which is the chosen channel's NAME
		// constant from onClick.
		onekeyShare.setPlatform(platform);
		// show needs a live activity; getActivity() returns null once the fragment is detached.
		onekeyShare.show(getActivity());
	}

	public static Handler getHandler(MineFragment fragment) {
		return fragment.handler;
	}

	/**
	 * The accessor names differ from the fields: memberInfo is stored in profileMap and doctorMap
	 * in statsMap.
	 */
	public static Map<String, Object> getMemberInfo(MineFragment fragment) {
		return fragment.profileMap;
	}

	public static void setMemberInfo(MineFragment fragment, Map<String, Object> memberInfo) {
		fragment.profileMap = memberInfo;
	}

	public static Map<String, Object> getDoctorMap(MineFragment fragment) {
		return fragment.statsMap;
	}

	public static void setDoctorMap(MineFragment fragment, Map<String, Object> doctorMap) {
		fragment.statsMap = doctorMap;
	}

	public static void setPhone(MineFragment fragment, String phone) {
		fragment.phone = phone;
	}

	public static TextView getNickNameView(MineFragment fragment) {
		return fragment.nameText;
	}

	public static ImageView getAvatarView(MineFragment fragment) {
		return fragment.avatarView;
	}

	/**
	 * Passing false re-enables the be-doctor row; while the flag is true, taps only show the
	 * waiting toast.
	 */
	public static void setSwitchDoctorLoading(MineFragment fragment, boolean loading) {
		fragment.beDoctorRequesting = loading;
	}

	public static void setECardLoading(MineFragment fragment, boolean loading) {
		fragment.bindRequesting = loading;
	}

	/**
	 * Opens the e-card screen with the current eCardInfo, so set that map first.
	 */
	public static void showECardInfo(MineFragment fragment) {
		fragment.openECard();
	}
}
