/*
 * Applies, on the looper thread it was created on, the parsed replies that DoctorInfoThread,
 * DoctorAddThread, DoctorRemoveThread and ECardThread post with what 10000, 10001, 10002 and
 * 10003. Every reply map holds retCode: 0 toasts retMsg, 1 applies the result, and any other value
 * does nothing. For 10000 it parses each nested JSON string and stores the piece on the activity
 * through its static setters. It then reads the piece back through the getters to fill views, so
 * the activity keeps the latest page data. Follow and unfollow replies keep followState and the
 * follow button drawable in step.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.DocQRCodeActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DoctorMainHandler extends Handler {
	
	final DoctorMainActivity activity;
	
	public DoctorMainHandler(DoctorMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * msg.obj is the map built by JsonUtil.jsonToMap in the posting thread. retCode is matched
	 * through equals against Integer 0 and 1, so a Long or String code reaches neither branch.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				// data is itself a JSON string, parsed once more into the member info map that
				// every later step of this branch reads.
				DoctorMainActivity.setMemberInfo(activity, JsonUtil.jsonToMap(((Map<String, Object>)msg.obj).get("data").toString()));
				
				// followState receives isFriend as text. The button drawable changes only for
				// "true" or "false", so any other text keeps whatever background the button had.
				DoctorMainActivity.setFollowState(activity, DoctorMainActivity.getMemberInfo(activity).get("isFriend").toString());
				if(DoctorMainActivity.getMemberInfo(activity).get("isFriend").toString().equals("true"))
				{
					DoctorMainActivity.getBtnFollow(activity).setBackgroundResource(R.drawable.btn_follow_nor);
				}
				else if(DoctorMainActivity.getMemberInfo(activity).get("isFriend").toString().equals("false"))
				{
					DoctorMainActivity.getBtnFollow(activity).setBackgroundResource(R.drawable.btn_follow);
				}
				// baseInfo, another nested JSON string, becomes the doctor profile that fills the
				// header views down to the HTML profile.
				DoctorMainActivity.setDoctorProfile(activity, 
						JsonUtil.jsonToMap(DoctorMainActivity.getMemberInfo(activity).get("baseInfo").toString()));
				
				DoctorMainActivity.getFollowText(activity).setText(
						DoctorMainActivity.getDoctorProfile(activity).get("speciality").toString());
				DoctorMainActivity.getNameText(activity).setText(
						DoctorMainActivity.getDoctorProfile(activity).get("name").toString());
				DoctorMainActivity.getTitleText(activity).setText(
						DoctorMainActivity.getDoctorProfile(activity).get("title").toString());
				// Hospital and department names are joined by two spaces, so "A" and "B" show as
				// "A  B".
				DoctorMainActivity.getHospitalText(activity).setText(
						DoctorMainActivity.getDoctorProfile(activity).get("hosName").toString() +
						"  " + DoctorMainActivity.getDoctorProfile(activity).get("deptName").toString());
				// Image paths from the reply are appended to ApiClient.baseUrl, here and for every
				// image below.
				ImageLoader.getInstance().displayImage(ApiClient.baseUrl + 
						DoctorMainActivity.getDoctorProfile(activity).get("pictureUrl").toString(), 
						DoctorMainActivity.getAvatarView(activity), 
						ImageOptions.avatarOptions, ImageOptions.fadeInListener); 
				// profile holds HTML and goes through Html.fromHtml, so its tags become styling
				// instead of literal text.
				DoctorMainActivity.getProfileLink(activity).setText(
						Html.fromHtml(DoctorMainActivity.getDoctorProfile(activity).get("profile").toString()));

				// service, parsed from a nested JSON string, carries four Boolean flags, each
				// driving one button and one paired text view.
				DoctorMainActivity.setExtraInfo(activity, 
						JsonUtil.jsonToMap(DoctorMainActivity.getMemberInfo(activity).get("service").toString()));
				
				
				// false shows the greyed drawable, makes the button unclickable and paints the
				// text gray; true shows the active drawable with dark gray text. A missing flag
				// makes get return null and the equals call throw.
				if (DoctorMainActivity.getExtraInfo(activity).get("plusOrder").equals(false)) {
                    DoctorMainActivity.getBtnReserve(activity).setBackgroundResource(R.drawable.btn_reserve_nor);
					DoctorMainActivity.getBtnReserve(activity).setClickable(false);
					DoctorMainActivity.getDepartmentText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
				} else if (DoctorMainActivity.getExtraInfo(activity).get("plusOrder").equals(true)) {
					DoctorMainActivity.getBtnReserve(activity).setBackgroundResource(R.drawable.btn_reserve);
					DoctorMainActivity.getDepartmentText(activity).setTextColor(activity.getResources().getColor(R.color.darkgray));
				}

				if (DoctorMainActivity.getExtraInfo(activity).get("txtImageConsultant").equals(false)) {
					DoctorMainActivity.getBtnPicApply(activity).setBackgroundResource(R.drawable.btn_pic_apply_nor);
					DoctorMainActivity.getBtnPicApply(activity).setClickable(false);
					DoctorMainActivity.getLevelText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
				} else if (DoctorMainActivity.getExtraInfo(activity).get("txtImageConsultant").equals(true)) {
					DoctorMainActivity.getBtnPicApply(activity).setBackgroundResource(R.drawable.btn_pic_apply);
					DoctorMainActivity.getLevelText(activity).setTextColor(activity.getResources().getColor(R.color.darkgray));
				}

				if (DoctorMainActivity.getExtraInfo(activity).get("phoneConsultant").equals(false)) {
					DoctorMainActivity.getBtnCallApply(activity).setBackgroundResource(R.drawable.btn_call_apply_nor);
					DoctorMainActivity.getBtnCallApply(activity).setClickable(false);
					DoctorMainActivity.getPriceText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
				} else if (DoctorMainActivity.getExtraInfo(activity).get("phoneConsultant").equals(true)) {
					DoctorMainActivity.getBtnCallApply(activity).setBackgroundResource(R.drawable.btn_call_apply);
					DoctorMainActivity.getPriceText(activity).setTextColor(activity.getResources().getColor(R.color.darkgray));
				}
				
				if (DoctorMainActivity.getExtraInfo(activity).get("homeDoctor").equals(false)) {
                    DoctorMainActivity.getBtnFamApply(activity).setBackgroundResource(R.drawable.btn_fam_apply_nor);
					DoctorMainActivity.getBtnFamApply(activity).setClickable(false);
					DoctorMainActivity.getScoreText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
				} else if (DoctorMainActivity.getExtraInfo(activity).get("homeDoctor").equals(true)) {
                    DoctorMainActivity.getBtnFamApply(activity).setBackgroundResource(R.drawable.btn_fam_apply);
					DoctorMainActivity.getScoreText(activity).setTextColor(activity.getResources().getColor(R.color.darkgray));
				}
				// docNotes is parsed into a list of which only the first entry is shown: its
				// notesContent and createTime go to the views from getConsultCountText and
				// getFansText.
				DoctorMainActivity.setReservationList(activity, JsonUtil.jsonToMapList(DoctorMainActivity.getMemberInfo(activity).get("docNotes")
						.toString())); 
						
				// A null or empty list skips the block and leaves those views as they were; the
				// geArticles, comMessages and expsGifts blocks below use the same guard.
				if (DoctorMainActivity.getReservationList(activity)!=null
						&&DoctorMainActivity.getReservationList(activity).size() > 0) {
					DoctorMainActivity.getConsultCountText(activity).setText(
							DoctorMainActivity.getReservationList(activity).get(0).get("notesContent").toString());
					DoctorMainActivity.getFansText(activity).setText(
							DoctorMainActivity.getReservationList(activity).get(0).get("createTime").toString());
				}

				// From geArticles only the first article is used: its name, summary and creation
				// time as text, and its preView image in the view from getGenderIcon with avatar
				// options.
				DoctorMainActivity.setMessageList(activity, JsonUtil.jsonToMapList(DoctorMainActivity.getMemberInfo(activity).get(
						"geArticles").toString())); 
				
				if (DoctorMainActivity.getMessageList(activity)!=null
						&&DoctorMainActivity.getMessageList(activity).size() > 0) {

					DoctorMainActivity.getLikeText(activity).setText(
							DoctorMainActivity.getMessageList(activity).get(0).get("articleName").toString());
					DoctorMainActivity.getRatingText(activity).setText(
							DoctorMainActivity.getMessageList(activity).get(0).get("articleSummary").toString());
					DoctorMainActivity.getAnswerText(activity).setText(
							DoctorMainActivity.getMessageList(activity).get(0).get("createTime").toString());

					ImageLoader.getInstance().displayImage(ApiClient.baseUrl + 
							DoctorMainActivity.getMessageList(activity).get(0).get("preView")
							.toString(), DoctorMainActivity.getGenderIcon(activity), ImageOptions.avatarOptions,
							ImageOptions.fadeInListener);
				}
				// From comMessages, the first entry's msgTitle and msgContent fill the views from
				// getRewardCountText and getRewardLabel.
				DoctorMainActivity.setNoteList(activity, JsonUtil.jsonToMapList(DoctorMainActivity.getMemberInfo(activity).get(
						"comMessages").toString())); 
				
				if (DoctorMainActivity.getNoteList(activity)!=null
						&&DoctorMainActivity.getNoteList(activity).size() > 0) {
					DoctorMainActivity.getRewardCountText(activity).setText(
							DoctorMainActivity.getNoteList(activity).get(0).get("msgTitle").toString());
					DoctorMainActivity.getRewardLabel(activity).setText(
							DoctorMainActivity.getNoteList(activity).get(0).get("msgContent").toString());
				}

				DoctorMainActivity.setRewardList(activity, JsonUtil.jsonToMapList(DoctorMainActivity.getMemberInfo(activity).get(
						"docHonors").toString())); 
				// rewardSize clamps the honor count to 0..3. A null or empty list gives 0, so the
				// switch below matches no case, and five honors give 3.
				int rewardSize = (DoctorMainActivity.getRewardList(activity)==null
						||DoctorMainActivity.getRewardList(activity).size() == 0) ? 0 : (DoctorMainActivity.getRewardList(activity)
						.size() > 3 ? 3 : DoctorMainActivity.getRewardList(activity).size()); 
				// cases fall through so that up to three honor images are loaded
				switch (rewardSize) {
				// Index 2 goes to the view from getIconNote, index 1 to getIconMessage and index 0
				// to getIconGift. With rewardSize 2 only the last two cases run, and the
				// getIconNote view keeps its earlier image.
				case 3:
					ImageLoader.getInstance().displayImage(ApiClient.baseUrl +
							DoctorMainActivity.getRewardList(activity).get(2).get("honor").toString(),
							DoctorMainActivity.getIconNote(activity), ImageOptions.thumbnailOptions,
							ImageOptions.fadeInListener);
				case 2:
					ImageLoader.getInstance().displayImage(ApiClient.baseUrl +
							DoctorMainActivity.getRewardList(activity).get(1).get("honor").toString(),
							DoctorMainActivity.getIconMessage(activity), ImageOptions.thumbnailOptions,
							ImageOptions.fadeInListener);
				case 1:
					ImageLoader.getInstance().displayImage(ApiClient.baseUrl +
							DoctorMainActivity.getRewardList(activity).get(0).get("honor").toString(), 
							DoctorMainActivity.getIconGift(activity), ImageOptions.thumbnailOptions,
							ImageOptions.fadeInListener);
				}
				// expsGifts fills up to two slots. The first entry makes the right layout visible
				// and shows its giftPicture, giftMessage and nickName; a second entry does the
				// same in the left layout, and later entries are not shown.
				DoctorMainActivity.setArticleList(activity, JsonUtil.jsonToMapList(DoctorMainActivity.getMemberInfo(activity).get(
						"expsGifts").toString())); 
				if (DoctorMainActivity.getArticleList(activity)!=null
						&&DoctorMainActivity.getArticleList(activity).size() > 0) {
					// This handler only ever makes these layouts visible, so a later reply with
					// fewer entries leaves the earlier slots showing.
					DoctorMainActivity.getLayoutRight(activity).setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(ApiClient.baseUrl + 
							DoctorMainActivity.getArticleList(activity).get(0).get("giftPicture").toString(), 
							DoctorMainActivity.getIconArticle(activity), ImageOptions.thumbnailOptions,
							ImageOptions.fadeInListener);
					DoctorMainActivity.getNoteCountText(activity).setText(
							DoctorMainActivity.getArticleList(activity).get(0).get("giftMessage").toString());
					DoctorMainActivity.getGiftCountText(activity).setText(
							DoctorMainActivity.getArticleList(activity).get(0).get("nickName").toString());
					if (DoctorMainActivity.getArticleList(activity).size() > 1) {
						DoctorMainActivity.getLayoutLeft(activity).setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(ApiClient.baseUrl + 
								DoctorMainActivity.getArticleList(activity).get(1).get("giftPicture").toString(), 
								DoctorMainActivity.getIvBadge(activity), ImageOptions.thumbnailOptions,
								ImageOptions.fadeInListener);
						DoctorMainActivity.getMessageCountText(activity).setText(
								DoctorMainActivity.getArticleList(activity).get(1).get("giftMessage").toString());
						DoctorMainActivity.getArticleCountText(activity).setText(
								DoctorMainActivity.getArticleList(activity).get(1).get("nickName").toString());
					}
				}
			}
			break;
		// Follow success sets the followed drawable and followState "true", the same state a 10000
		// reply with isFriend "true" produces.
		case 10001:
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				AppUtil.showToast(activity, "已添加对该医生的关注");
				DoctorMainActivity.getBtnFollow(activity).setBackgroundResource(R.drawable.btn_follow_nor);
				DoctorMainActivity.setFollowState(activity, "true");
			}
			break;
		// Unfollow success reverses this: the follow drawable and followState "false", as a 10000
		// reply with isFriend "false" would set.
		case 10002:
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			} else if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				AppUtil.showToast(activity, "已取消对该医生的关注");
				DoctorMainActivity.getBtnFollow(activity).setBackgroundResource(R.drawable.btn_follow);
				DoctorMainActivity.setFollowState(activity, "false");
			}
			break;
		case 10003:
			// retMsg is read null-safely because this branch, unlike the others, falls back to
			// PublicParams.networkInfoFailedMsg when the message is missing or empty.
			String errMsgECard = ((Map<String, Object>) msg.obj).get("retMsg") == null ? null : ((Map<String, Object>) msg.obj).get("retMsg").toString();
			if (((Map<String, Object>)msg.obj).get("retCode").equals(0)) {
				if ((errMsgECard == null)||errMsgECard.isEmpty())
					errMsgECard = PublicParams.networkInfoFailedMsg;
				AppUtil.showToast(activity, errMsgECard);
			} else  if (((Map<String, Object>)msg.obj).get("retCode").equals(1)) {
				
				Intent intent = new Intent();
				intent.setClass(activity, DocQRCodeActivity.class);
				Bundle bundle = new Bundle();
				// The parsed card data is cast to HashMap because putSerializable needs a
				// Serializable and the Map interface is not one; DocQRCodeActivity receives it
				// under the key "map".
				HashMap<String, Object> hmap = (HashMap<String, Object>) JsonUtil.jsonToMap(((Map<String, Object>)msg.obj).get("data").toString());			
				bundle.putSerializable("map", hmap);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		}
	}
}
