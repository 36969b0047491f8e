/*
 * Shows the signed-in user's profile tab: when the fragment becomes visible it reads the saved
 * session from AppPrefs, copies it into the static PublicParams fields, and fills in the name and
 * avatar, or opens the login screen when no token is saved. createView inflates and binds the
 * layout. onClick then opens the profile, booking, settings or web pages, or shows and hides the
 * share panel and hands off to shareToPlatform. Loading is triggered from both onResume and
 * setUserVisibleHint, so it runs whether the page is shown by resuming or by being switched to.
 */
package com.brarevik.yimi.patient.v2.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.v2.ui.activity.MyBookingActivity;
import com.brarevik.yimi.patient.v2.ui.activity.SettingV2Activity;
import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;
import com.brarevik.yimi.patient.v2.ui.activity.WebActivity;
import com.brarevik.yimi.patient.v2.ui.base.BaseFragment;

import unnamed.ActivityStackManager;
import unnamed.AppPrefs;
import unnamed.CircleCropTransformation;

public class UserFragment extends BaseFragment {
    @Override
    public View createView(LayoutInflater inflater) {
        View view = View.inflate(getActivity(), R.layout.v2_fragment_user, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews(View view) {

    }

    /**
     * Covers the page already being visible when the fragment resumes, such as coming back from
     * LoginActivity or UserInfoActivity started here, so changes made there show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            loadUserInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the views are bound, which is why loadUserInfo null-checks
        // tvName and ivHead; before the fragment is added, onResume loads instead.
        if (isVisibleToUser && isAdded()) {
            loadUserInfo();
        }
    }

    /**
     * An empty or null token sends the user to log in and leaves the screen untouched; with a
     * token, the session values are read again on every call rather than cached.
     */
    private void loadUserInfo() {
        String token = AppPrefs.getToken();
        if (TextUtils.isEmpty(token)) {
            LoginActivity.start(getActivity());
        } else {
            // PublicParams fields are static, so these values outlive this fragment and are
            // visible to any code that reads them.
            PublicParams.token = AppPrefs.getToken();
            PublicParams.memberId = AppPrefs.getMemberId();
            PublicParams.nickName = AppPrefs.getNickName();
            PublicParams.pictureUrl = AppPrefs.getPictureUrl();
            PublicParams.phone = AppPrefs.getPhone();
            String nickName = AppPrefs.getNickName();
            String pictureUrl = AppPrefs.getPictureUrl();
            // An empty nickname or picture path leaves the previous text or image in place rather
            // than clearing it.
            if (!TextUtils.isEmpty(nickName) && tvName != null)
                tvName.setText(nickName);
            // pictureUrl is a path appended to the fixed host, so a stored "/a.jpg" loads from
            // that host plus "/a.jpg"; the image passes through CircleCropTransformation built
            // with the top activity from ActivityStackManager, and a failed load shows
            // image_placeholder.
            if (!TextUtils.isEmpty(pictureUrl) && ivHead != null)
                Glide.with(getActivity()).load("http://img.app.example" + pictureUrl)
                        .transform(new BitmapTransformation[]{new CircleCropTransformation(ActivityStackManager.getInstance().peek())})
                        .error(R.drawable.image_placeholder)
                        .into(ivHead);

        }
    }

    @Override
    public void loadData() {

    }

    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_tab_share)
    RelativeLayout rlTabShare;

    /**
     * Every listed id routes here; the switch picks the action by the clicked view's id, and an id
     * that matches no case falls to default and does nothing.
     */
    @OnClick({R.id.iv_head, R.id.tv_user_home, R.id.rl_account, R.id.rl_user_setting,
            R.id.rl_share_info, R.id.rl_tab_share, R.id.iv_share_wechat, R.id.iv_share_friends, R.id
            .iv_share_qq, R.id.iv_share_qzone,
            R.id.rl_user_about, R.id.v2_fragment_user_rl_about, R.id.v2_fragment_user_btn_cancle_share})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // 个人信息
            case R.id.v2_fragment_user_iv_head:
                UserInfoActivity.start(getActivity());
                break;
            // 我的预约
            case R.id.v2_fragment_user_rl_booking:
                MyBookingActivity.launch(getActivity());
                break;
            // 设置
            case R.id.v2_fragment_user_ib_setting:
                SettingV2Activity.start(getActivity());
                break;
            // 通用设置
            case R.id.v2_fragment_user_rl_setting:
                SettingV2Activity.start(getActivity());
                break;
            // 分享
            case R.id.v2_fragment_user_rl_share:
                // Showing rlTabShare opens the share panel; each share and cancel case below hides
                // it again.
                rlTabShare.setVisibility(View.VISIBLE);
                break;
            // 取消分享
            case R.id.v2_fragment_user_rl_tab_share:
                rlTabShare.setVisibility(View.GONE);
                break;
            // 取消分享
            case R.id.v2_fragment_user_btn_cancle_share:
                rlTabShare.setVisibility(View.GONE);
                break;
            // 分享到微信
            case R.id.tab_mine_rb_weixin:
                // The panel is hidden before the share dialog opens so it is not left showing
                // underneath.
                rlTabShare.setVisibility(View.GONE);
                shareToPlatform(Wechat.NAME);
                break;
            // 分享朋友圈
            case R.id.tab_mine_rb_friend:
                rlTabShare.setVisibility(View.GONE);
                shareToPlatform(WechatMoments.NAME);
                break;
            // 分享QQ
            case R.id.tab_mine_rb_qq:
                rlTabShare.setVisibility(View.GONE);
                shareToPlatform(QQ.NAME);
                break;
            // 分享QQ空间
            case R.id.tab_mine_rb_zone:
                rlTabShare.setVisibility(View.GONE);
                shareToPlatform(QZone.NAME);
                break;
            // 关于我们
            case R.id.v2_fragment_user_rl_help:
                WebActivity.start(getActivity(), "http://portal.app.example/help-center/", "关于我们");
                break;
            // 关于我们
            case R.id.v2_fragment_user_rl_about:
                WebActivity.start(getActivity(), "http://portal.app.example/aboutus", "关于我们");
                break;
            default:
                break;
        }
    }

    /**
     * 分享应用
     */
    private void shareToPlatform(String platform) {
        // Each call builds a fresh OnekeyShare with fixed title, links, image and text, limits it
        // to the given platform name and shows it over the current activity, so no settings carry
        // over between taps.
        OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on through the platform's installed client when authorizing.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        oks.setTitleUrl("http://app.example/download");
        oks.setUrl("http://app.example/download");
        oks.setSiteUrl("http://app.example/download");
        oks.setImageUrl("https://www.app.example/group1/M00/00/F6/cEp8B1d094-AS72iAAAuJXc5tZo575.jpg");
        oks.setText("下载示例用户版应用，可以网上预约病床，咨询医生！");
        // Not silent, so the user sees the share edit page, shown as a dialog by setDialogMode,
        // before anything is sent.
        oks.setSilent(false);
        oks.setDialogMode();
        oks.setPlatform(platform);
        oks.show(getActivity());
    }
}
