/*
 * Shows one doctor's profile page for the member ID passed in the "memberID" extra. onCreate
 * builds the title bar, starts DoctorInfoThread and then binds the views. Loaded data and the
 * views reach other classes through the static get and set accessors, and each setter returns the
 * value it stores. All taps on the page body go to onClick. There, the follow button starts a
 * follow or unfollow thread based on followState, four ordering buttons refuse the signed-in
 * member's own ID, and the rest open list or text pages keyed by the doctor's ID. launch opens
 * this page from whichever activity is on top of ActivityStackManager.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStackManager;
import unnamed.BackClickListener2;
import unnamed.DoctorAddThread;
import unnamed.DoctorInfoThread;
import unnamed.DoctorMainHandler;
import unnamed.DoctorRemoveThread;
import unnamed.ECardClickListener;
import unnamed.AppUtil;

/**
 * 医生主页
 */
public class DoctorMainActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * The doctor's member ID from the "memberID" extra. It is passed on as "doctorID" to the list
	 * pages, as "id" to the ordering pages, and as "memberID" to the reward grid.
	 */
	private String memberId;
	/**
	 * These maps start null and are filled only through the static setters below. onClick reads
	 * doctorProfile's "profile" entry only after a null check.
	 */
	private Map<String, Object> memberInfo;
	private Map<String, Object> doctorProfile;
	private Map<String, Object> extraInfo;

	/**
	 * These lists start null and are filled only through the static setters. rewardList is the
	 * only one this class reads itself, when opening the reward grid.
	 */
	private List<Map<String, Object>> articleList;
	private List<Map<String, Object>> reservationList;
	private List<Map<String, Object>> messageList;
	private List<Map<String, Object>> rewardList;
	private List<Map<String, Object>> noteList;

	/**
	 * Exposed through getLayoutLeft and getLayoutRight so other classes can work with them once
	 * data is loaded.
	 */
	private LinearLayout layoutLeft;
	private LinearLayout layoutRight;

	/**
	 * Filled through setFollowState. onClick ignores a tap on the follow button until it is set.
	 */
	private String followState;

	private ImageButton btnReserve;
	private ImageButton btnPicApply;
	private ImageButton btnCallApply;
	private ImageButton btnFamApply;
	/**
	 * Exposed through getBtnFollow, so follow state can be shown from outside this class.
	 */
	private Button btnFollow;
	private Button btnNotes;
	private Button btnArticles;
	private Button btnMessages;
	private Button btnGifts;
	private Button btnRewards;

	// 控件
	private TextView nameText;
	private TextView titleText;
	private TextView hospitalText;
	private TextView departmentText;
	private TextView levelText;
	private TextView priceText;
	private TextView scoreText;
	private TextView consultCountText;
	private TextView fansText;
	private TextView likeText;
	private TextView ratingText;
	private TextView answerText;
	private TextView rewardCountText;
	private TextView rewardLabel;
	private TextView noteCountText;
	private TextView messageCountText;
	private TextView giftCountText;
	private TextView articleCountText;
	private TextView followText;
	private ImageView avatarView;
	private ImageView genderIcon;
	private TextView profileLink;
	private ImageView iconGift;
	private ImageView iconMessage;
	private ImageView iconNote;
	private ImageView iconArticle;
	private ImageView ivBadge;

	// 定义声明的线程要处理的消息
	private final int msgDoctorLoaded = 10000;
	private final int msgFollowDone = 10001;
	private final int msgRefresh = 10002;
	private final int msgError = 10003;

	/**
	 * Built with this activity, so it reaches the views and data through the static accessors.
	 */
	private Handler handler = new DoctorMainHandler(this);

	// 自定义标题栏
	private RelativeLayout titleBar;

	/**
	 * Static accessors give DoctorMainHandler, the load and follow threads, and other helpers
	 * access to private fields. Getters return the live object, not a copy.
	 */
	public static List<Map<String, Object>> getMessageList(DoctorMainActivity activity) {
		return activity.messageList;
	}

	public static TextView getRewardCountText(DoctorMainActivity activity) {
		return activity.rewardCountText;
	}

	public static TextView getRewardLabel(DoctorMainActivity activity) {
		return activity.rewardLabel;
	}

	public static List<Map<String, Object>> getRewardList(DoctorMainActivity activity) {
		return activity.rewardList;
	}

	public static ImageView getIconNote(DoctorMainActivity activity) {
		return activity.iconNote;
	}

	public static ImageView getIconMessage(DoctorMainActivity activity) {
		return activity.iconMessage;
	}

	public static ImageView getIconGift(DoctorMainActivity activity) {
		return activity.iconGift;
	}

	public static List<Map<String, Object>> getNoteList(DoctorMainActivity activity) {
		return activity.noteList;
	}

	public static LinearLayout getLayoutRight(DoctorMainActivity activity) {
		return activity.layoutRight;
	}

	public static ImageView getIconArticle(DoctorMainActivity activity) {
		return activity.iconArticle;
	}

	public static TextView getNoteCountText(DoctorMainActivity activity) {
		return activity.noteCountText;
	}

	public static TextView getGiftCountText(DoctorMainActivity activity) {
		return activity.giftCountText;
	}

	public static LinearLayout getLayoutLeft(DoctorMainActivity activity) {
		return activity.layoutLeft;
	}

	public static ImageView getIvBadge(DoctorMainActivity activity) {
		return activity.ivBadge;
	}

	public static TextView getMessageCountText(DoctorMainActivity activity) {
		return activity.messageCountText;
	}

	public static TextView getArticleCountText(DoctorMainActivity activity) {
		return activity.articleCountText;
	}

	public static String getMemberId(DoctorMainActivity activity) {
		return activity.memberId;
	}

	public static Handler getHandler(DoctorMainActivity activity) {
		return activity.handler;
	}

	/**
	 * Each setter stores the value and returns the same value, so a caller can assign and use it
	 * in one expression.
	 */
	public static String setFollowState(DoctorMainActivity activity, String s) {
		activity.followState = s;
		return s;
	}

	/**
	 * This takes a raw List, so any list is accepted. getArticleList returns it typed as
	 * List<Map<String, Object>> without a check.
	 */
	public static List setArticleList(DoctorMainActivity activity, List list) {
		activity.articleList = list;
		return list;
	}

	public static Map getMemberInfo(DoctorMainActivity activity) {
		return activity.memberInfo;
	}

	public static Map setMemberInfo(DoctorMainActivity activity, Map map) {
		activity.memberInfo = map;
		return map;
	}

	public static Button getBtnFollow(DoctorMainActivity activity) {
		return activity.btnFollow;
	}

	public static List setReservationList(DoctorMainActivity activity, List list) {
		activity.reservationList = list;
		return list;
	}

	public static Map setDoctorProfile(DoctorMainActivity activity, Map map) {
		activity.doctorProfile = map;
		return map;
	}

	public static List setMessageList(DoctorMainActivity activity, List list) {
		activity.messageList = list;
		return list;
	}

	public static Map getDoctorProfile(DoctorMainActivity activity) {
		return activity.doctorProfile;
	}

	public static Map setExtraInfo(DoctorMainActivity activity, Map map) {
		activity.extraInfo = map;
		return map;
	}

	public static TextView getFollowText(DoctorMainActivity activity) {
		return activity.followText;
	}

	public static List setRewardList(DoctorMainActivity activity, List list) {
		activity.rewardList = list;
		return list;
	}

	public static TextView getNameText(DoctorMainActivity activity) {
		return activity.nameText;
	}

	public static List setNoteList(DoctorMainActivity activity, List list) {
		activity.noteList = list;
		return list;
	}

	public static TextView getTitleText(DoctorMainActivity activity) {
		return activity.titleText;
	}

	public static TextView getHospitalText(DoctorMainActivity activity) {
		return activity.hospitalText;
	}

	public static ImageView getAvatarView(DoctorMainActivity activity) {
		return activity.avatarView;
	}

	public static TextView getProfileLink(DoctorMainActivity activity) {
		return activity.profileLink;
	}

	public static Map getExtraInfo(DoctorMainActivity activity) {
		return activity.extraInfo;
	}

	public static ImageButton getBtnReserve(DoctorMainActivity activity) {
		return activity.btnReserve;
	}

	public static TextView getDepartmentText(DoctorMainActivity activity) {
		return activity.departmentText;
	}

	public static ImageButton getBtnPicApply(DoctorMainActivity activity) {
		return activity.btnPicApply;
	}

	public static TextView getLevelText(DoctorMainActivity activity) {
		return activity.levelText;
	}

	public static ImageButton getBtnCallApply(DoctorMainActivity activity) {
		return activity.btnCallApply;
	}

	public static TextView getPriceText(DoctorMainActivity activity) {
		return activity.priceText;
	}

	public static ImageButton getBtnFamApply(DoctorMainActivity activity) {
		return activity.btnFamApply;
	}

	public static TextView getScoreText(DoctorMainActivity activity) {
		return activity.scoreText;
	}

	public static List<Map<String, Object>> getArticleList(DoctorMainActivity activity) {
		return activity.articleList;
	}

	public static TextView getConsultCountText(DoctorMainActivity activity) {
		return activity.consultCountText;
	}

	public static TextView getFansText(DoctorMainActivity activity) {
		return activity.fansText;
	}

	public static List<Map<String, Object>> getReservationList(DoctorMainActivity activity) {
		return activity.reservationList;
	}

	public static TextView getLikeText(DoctorMainActivity activity) {
		return activity.likeText;
	}

	public static TextView getRatingText(DoctorMainActivity activity) {
		return activity.ratingText;
	}

	public static TextView getAnswerText(DoctorMainActivity activity) {
		return activity.answerText;
	}

	public static ImageView getGenderIcon(DoctorMainActivity activity) {
		return activity.genderIcon;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws. The custom
		// title bar then takes the place of the system one.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_doctor_main);
		titleBar = (RelativeLayout) this.findViewById(R.id.layout_titlebar);
		TextView titleTextView = (TextView) titleBar
				.findViewById(R.id.title_text);
		titleTextView.setText("医生主页");
		ImageButton btnBack = (ImageButton) titleBar.findViewById(R.id.back);
		btnBack.setImageResource(R.drawable.bg_nav_back);
		// The back and e-card buttons get their own listener objects instead of this activity's
		// onClick.
		ImageButton btnECard = (ImageButton) titleBar.findViewById(R.id.ecard);
		btnBack.setOnClickListener(new BackClickListener2(this));
		btnECard.setBackgroundResource(R.drawable.bg_nav_ecard);
		btnECard.setOnClickListener(new ECardClickListener(this));

		Bundle bundle = this.getIntent().getExtras();
		// Needs extras on the intent. Without them getExtras returns null and this line throws.
		memberId = bundle.getString("memberID");
		// The load thread starts before the fields below are assigned. Those fields only become
		// non-null after this method finishes binding them.
		loadDoctorProfile();

		followText = (TextView) this.findViewById(R.id.doctor_docBeFocusNum);
		avatarView = (ImageView) this.findViewById(R.id.doctor_docLogo);

		genderIcon = (ImageView) this.findViewById(R.id.doctor_docSex);
		iconGift = (ImageView) this.findViewById(R.id.doctor_icon_gift);
		iconMessage = (ImageView) this.findViewById(R.id.doctor_icon_vedio);
		iconNote = (ImageView) this.findViewById(R.id.doctor_icon_note);
		iconArticle = (ImageView) this.findViewById(R.id.doctor_icon_patient);
		ivBadge = (ImageView) this.findViewById(R.id.iv_badge_doctor);

		nameText = (TextView) this.findViewById(R.id.doctor_doctorName);
		titleText = (TextView) this.findViewById(R.id.doctor_doctorPost); // 头衔
		hospitalText = (TextView) this
				.findViewById(R.id.doctor_doctorHospitalName); // 医院名
		profileLink = (TextView) this.findViewById(R.id.doctor_doctorProfile);
		departmentText = (TextView) this.findViewById(R.id.doctor_doctorType); // 科室
		levelText = (TextView) this.findViewById(R.id.doctor_doctorGrade); // 级别
		priceText = (TextView) this.findViewById(R.id.doctor_doctorRate);
		scoreText = (TextView) this.findViewById(R.id.doctor_doctorScore); // 分数
		consultCountText = (TextView) this
				.findViewById(R.id.doctor_serviceNum);
		fansText = (TextView) this.findViewById(R.id.doctor_docFansNum);
        likeText = (TextView) this.findViewById(R.id.doctor_docLikeNum);
		ratingText = (TextView) this.findViewById(R.id.doctor_dia_correct);
		answerText = (TextView) this.findViewById(R.id.doctor_dia_qus);
		rewardCountText = (TextView) this.findViewById(R.id.doctor_reward_num);
		rewardLabel = (TextView) this.findViewById(R.id.doctor_item_name);
		layoutRight = (LinearLayout) this.findViewById(R.id.doctor_layout_right);
		layoutLeft = (LinearLayout) this.findViewById(R.id.doctor_layout_left);
		noteCountText = (TextView) this.findViewById(R.id.doctor_note_num);
		messageCountText = (TextView) this
				.findViewById(R.id.doctor_quick_replay_num);
		giftCountText = (TextView) this.findViewById(R.id.doctor_pres_num);
		articleCountText = (TextView) this.findViewById(R.id.doctor_article_num);
		btnReserve = (ImageButton) this.findViewById(R.id.btn_book);
		btnPicApply = (ImageButton) this.findViewById(R.id.btn_img_apply);
		btnCallApply = (ImageButton) this.findViewById(R.id.btn_video_apply);
		btnFamApply = (ImageButton) this.findViewById(R.id.btn_fam_apply);
		btnFollow = (Button) this.findViewById(R.id.btn_follow);
		btnNotes = (Button) this.findViewById(R.id.btn_note);
		btnArticles = (Button) this.findViewById(R.id.btn_content_article);
		btnMessages = (Button) this.findViewById(R.id.btn_quick_replay);
		btnGifts = (Button) this.findViewById(R.id.btn_prescription);
		btnRewards = (Button) this.findViewById(R.id.btn_reward_get);

		// Every body button and the profile link share onClick, which tells them apart by view id.
		// The title-bar buttons are not routed here.
		profileLink.setOnClickListener(this);
		btnFollow.setOnClickListener(this);
		btnNotes.setOnClickListener(this);
		btnArticles.setOnClickListener(this);
		btnMessages.setOnClickListener(this);
		btnGifts.setOnClickListener(this);
		btnRewards.setOnClickListener(this);
		btnReserve.setOnClickListener(this);
		btnPicApply.setOnClickListener(this);
		btnCallApply.setOnClickListener(this);
		btnFamApply.setOnClickListener(this);
	}

	/**
	 * 取得医生基本信息
	 */
	private void loadDoctorProfile() {
		new DoctorInfoThread(this).start();
	}

	@Override
	public void onClick(View v) {
		// A fresh Intent and Bundle are built for every tap, even for branches that start nothing.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// 加关注，若是已关注，则执行取消关注
		case R.id.btn_follow:
			if (followState == null) break;
			// Any followState other than "true" starts a follow. The threads receive only this
			// activity and read what they need through the accessors.
			if (followState.equals("true")) {
				new DoctorRemoveThread(this).start();
			} else {
				new DoctorAddThread(this).start();
			}
			break;
		// 患者笔记页面
		case R.id.btn_note:
			// The notes, messages, gifts and articles pages all receive the doctor's ID under
			// "doctorID". The four ordering pages use "id" instead.
			intent.setClass(this, DocNotesListActivity.class);
			bundle.putString("doctorID", memberId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		// 电话问诊关联跳转
		case R.id.btn_video_apply:
			// equals is called on PublicParams.memberId, so a null memberId only gives false. On a match,
			// break leaves the switch without starting the page. The same check guards all four
			// ordering pages.
			if(PublicParams.memberId.equals(memberId)){
				AppUtil.showToast(DoctorMainActivity.this, "您不能下您自己的订单");
				break;
			}
			intent.setClass(this, CallApplyActivity.class);
			bundle.putString("id", memberId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.btn_reward_get:
			intent.setClass(this, MyGridViewActivity.class);
			// rewardList is passed as-is, so it is null if no reward list has been set yet. A
			// non-null list that is not Serializable fails this cast.
			bundle.putSerializable("list", (Serializable) rewardList);
			bundle.putString("titlename", "所获奖励");
			// The reward grid gets the title and the doctor's ID alongside the list.
			bundle.putString("memberID", memberId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		// 图文问诊申请
		case R.id.btn_img_apply:
			if(PublicParams.memberId.equals(memberId)){
				AppUtil.showToast(this, "您不能下您自己的订单");
				break;
			}
			intent.setClass(this, PicApplyActivity.class);
			bundle.putString("id", memberId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		// 预约跳转关联事件
		case R.id.btn_book:
			if(PublicParams.memberId.equals(memberId)){
				AppUtil.showToast(DoctorMainActivity.this, "您不能下您自己的订单");
				break;
			}
			intent.setClass(this, AddReservationActivity.class);
			bundle.putString("id", memberId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.btn_quick_replay:
			intent.setClass(this, DocMsgListActivity.class);
			bundle.putString("doctorID", memberId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.btn_prescription:
			intent.setClass(this, DocGiftListActivity.class);
			bundle.putString("doctorID", memberId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.btn_fam_apply:
			if(PublicParams.memberId.equals(memberId)){
				AppUtil.showToast(DoctorMainActivity.this, "您不能下您自己的订单");
				break;
			}
			intent.setClass(this, FamApplyActivity.class);
			bundle.putString("id", memberId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.btn_content_article:
			intent.setClass(this, DocArticaleListActivity.class);
			bundle.putString("doctorID", memberId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.doctor_doctorProfile:
			// The title is put in the bundle before the check below, so a failed check simply
			// drops the unused bundle.
			bundle.putString("titlename", "医生简介"); // 传递的是标题名
			// Only works once doctorProfile has been loaded and holds a non-null "profile" entry.
			// Tapping the link earlier does nothing.
			if (doctorProfile == null || doctorProfile.get("profile") == null) break;
			// The profile value goes through toString, so a non-string entry shows as its string
			// form.
			bundle.putString("text",doctorProfile.get("profile").toString()); // 传递 的是页面内容
			intent.putExtras(bundle);
			intent.setClass(this, MyTextActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 跳转到医生主页界面
	 */
	public static void launch(String memberId) {
		// The bundle key "memberID" matches the one onCreate reads.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("memberID", memberId);
		intent.putExtras(bundle);
		// The activity on top of ActivityStackManager serves as both the Intent's context and the
		// caller of startActivity, so callers need no Context of their own.
		intent.setClass(ActivityStackManager.getInstance().peek(),
				DoctorMainActivity.class);
		ActivityStackManager.getInstance().peek().startActivity(intent);
	}

}
