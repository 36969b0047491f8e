/*
 * Lists the user's doctor contacts in a pull-to-refresh list and offers actions on each row: open
 * the doctor's page, chat, call consultation, rename and delete. onCreate builds a full-screen
 * popup menu. Its buttons route to onClick, which closes the menu and acts on selectedPosition.
 * The first fetch starts in onActivityCreated, after the views exist. Network work runs on
 * separate thread classes, which reach friendList, the adapter, the popup, the handler and the
 * views through the static accessors; these take the fragment as their first argument.
 */
package com.brarevik.yimi.patient.ui.friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.util.CustomDialogFragment;
import com.brarevik.yimi.patient.util.PublicParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DoctorMessageHandler;
import unnamed.NickNameInputCallback;
import unnamed.SendMessageThread;
import unnamed.CallConsultThread;
import unnamed.DoctorRefreshListener;
import unnamed.LastItemVisibleListener2;
import unnamed.FriendItemClickListener;
import unnamed.FriendItemLongClickListener;
import unnamed.FetchDoctorsThread;
import unnamed.FetchDoctorsForRefreshThread;
import unnamed.RemoveDoctorThread2;
import unnamed.SetNickNameThread;
import unnamed.FriendListAdapter;
import unnamed.FadeInImageListener;
import unnamed.ItemButtonClickListener;
import unnamed.ReplyDialog;
import unnamed.Logger;
import unnamed.AppUtil;

public class DoctorFragment extends Fragment implements View.OnClickListener, ItemButtonClickListener {

    private View rootView;
    private PullToRefreshListView refreshList;
    private FriendListAdapter friendAdapter;
    private ListView listView;
    private TextView emptyText;

    /**
     * setFriendList can swap this reference. The adapter was handed whichever list was current
     * when onCreateView ran.
     */
    private List<Map<String, Object>> friendList = new ArrayList<Map<String, Object>>();

    private final int refreshCode = 10002;

    private final int changeNameCode = 1091;

    private final int pageSize = 10;

    private final int chatCode = 10004;

    private Handler handler = new DoctorMessageHandler(this);

    /**
     * Row index that the popup menu actions use. It is public and has no assignment in this class
     * beyond the default of 0, so it must be set before the menu is shown.
     */
    public int selectedPosition = 0;

    public static final String TAG = DoctorFragment.class.getName();

    /**
     * Built in onCreate, so it exists before onCreateView runs. Helpers reach it through
     * getMenuPopup.
     */
    private PopupWindow menuPopup = null;
    private LinearLayout menuContent;
    private TextView menuTitle;

    private final int loadCode = 10000;
    private final int deleteCode = 1090;

    // Accessors used by the helper classes.
    public static PullToRefreshListView getRefreshList(DoctorFragment fragment) {
        return fragment.refreshList;
    }

    /**
     * Returns the list it stored.
     */
    public static List setFriendList(DoctorFragment fragment, List list) {
        fragment.friendList = list;
        return list;
    }

    public static void startUpdateNickname(DoctorFragment fragment, int i, String s) {
        fragment.updateNickname(i, s);
    }

    public static void startRequestFriends(DoctorFragment fragment, String id, String message) {
        fragment.requestFriends(id, message);
    }

    public static List<Map<String, Object>> getFriendList(DoctorFragment fragment) {
        return fragment.friendList;
    }

    public static void startRemoveFriend(DoctorFragment fragment, int position, String id) {
        fragment.removeFriend(position, id);
    }

    public static FriendListAdapter getFriendAdapter(DoctorFragment fragment) {
        return fragment.friendAdapter;
    }

    public static TextView getEmptyText(DoctorFragment fragment) {
        return fragment.emptyText;
    }

    public static void startLoadFriends(DoctorFragment fragment) {
        fragment.loadFriends();
    }

    public static PopupWindow getMenuPopup(DoctorFragment fragment) {
        return fragment.menuPopup;
    }

    public static TextView getMenuTitle(DoctorFragment fragment) {
        return fragment.menuTitle;
    }

    public static Handler getHandler(DoctorFragment fragment) {
        return fragment.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup is built once per fragment instance. getActivity() is available here because
        // the fragment is already attached.
        initMenuPopup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_friend_doctor, container,
                false);

        emptyText = (TextView) rootView.findViewById(R.id.text_empty);
        // Hidden at first. Helpers reach it through getEmptyText to show it.
        emptyText.setVisibility(View.GONE);

        friendAdapter = new FriendListAdapter(getActivity(), friendList);
        refreshList = (PullToRefreshListView) rootView
                .findViewById(R.id.pull_refresh_list);
        // Only the pull-from-top gesture is enabled. Further rows are requested through the
        // last-item-visible listener set below.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // getLoadingLayoutProxy(true, false) sets labels on the top header; (false, true) further
        // down sets them on the bottom footer.
        refreshList.getLoadingLayoutProxy(true, false).setPullLabel(
                getString(R.string.pull_down));
        refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.refreshing_label));
        refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.release_label));

        refreshList.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_up));
        refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading_text));
        refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.unpull_label));


        refreshList.setOnRefreshListener(new DoctorRefreshListener(this));

        refreshList.setOnLastItemVisibleListener(new LastItemVisibleListener2(this));

        // The adapter and the click listeners go on the inner ListView, not on the pull-to-refresh
        // wrapper.
        listView = refreshList.getRefreshableView();

        listView.setAdapter(friendAdapter);

        // Buttons inside a row report to onItemButtonClick on this fragment.
        friendAdapter.setItemButtonClickListener(this);
        listView.setOnItemClickListener(new FriendItemClickListener(this));
        listView.setOnItemLongClickListener(new FriendItemLongClickListener(this));
        Logger.log("", "onCreateView();");
        return rootView;
    }

    /**
     * Public entry point, used by onActivityCreated for the first fetch. It starts
     * FetchDoctorsThread, while loadFriends starts FetchDoctorsForRefreshThread.
     */
    public void refreshFriends() {
        new FetchDoctorsThread(this).start();
    }

    private void loadFriends() {
        new FetchDoctorsForRefreshThread(this).start();
    }

    private void removeFriend(int position, String id) {
        // The thread gets both the friend id and the row position.
        new RemoveDoctorThread2(this, id, position).start();
    }

    /**
     * Inflates the menu with no parent view. The popup gets MATCH_PARENT size, a background
     * drawable, focus and outside touch, so an outside tap or back can dismiss it. Every clickable
     * area, the dimmed background included, routes to onClick.
     */
    private void initMenuPopup() {
        menuPopup = new PopupWindow(getActivity());

        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.popu_doctor_menu, null);

        menuContent = (LinearLayout) view.findViewById(R.id.pop_layout);

        menuPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        menuPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        menuPopup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.flip_dark));
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setContentView(view);

        // Kept in a field so helpers can set the doctor name through getMenuTitle.
        menuTitle = (TextView) view.findViewById(R.id.txt_doctor_name);

        RelativeLayout background = (RelativeLayout) view.findViewById(R.id.popup_background);
        LinearLayout info = (LinearLayout) view.findViewById(R.id.popu_bottom_layout);
        LinearLayout other = (LinearLayout) view.findViewById(R.id.bar_item_area);

        RelativeLayout doctorInfo = (RelativeLayout) view.findViewById(R.id.btn_doctor_info);
        RelativeLayout changeNick = (RelativeLayout) view.findViewById(R.id.change_nick_name);
        RelativeLayout deleteFriend = (RelativeLayout) view.findViewById(R.id.delete_friends);
        RelativeLayout consultation = (RelativeLayout) view.findViewById(R.id.btn_consultation);
        RelativeLayout chat = (RelativeLayout) view.findViewById(R.id.invite_chat);

        background.setOnClickListener(this);
        doctorInfo.setOnClickListener(this);
        changeNick.setOnClickListener(this);
        deleteFriend.setOnClickListener(this);
        consultation.setOnClickListener(this);
        chat.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first fetch starts here rather than in onCreateView, once the host activity has
        // finished its onCreate.
        refreshFriends();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears a static collection held by FadeInImageListener. Because it is static, it would
        // otherwise outlive this fragment.
        FadeInImageListener.loadedUrls.clear();
        super.onDestroy();
    }

    @Override
    public void onItemButtonClick(View v) {
        // The row button carries its row index as an Integer tag, and the cast fails for any other
        // tag. Only iv_right has an action.
        switch (v.getId()) {
            case R.id.iv_right:
                openChat(((Integer) v.getTag()).intValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every menu action first dismisses the popup and clears the content animation, then acts
        // on selectedPosition. Tapping the background only closes the menu.
        switch (v.getId()) {
            case R.id.btn_doctor_info:
                menuPopup.dismiss();
                menuContent.clearAnimation();
                openDoctorDetail(selectedPosition);
                break;
            case R.id.invite_chat:
                menuPopup.dismiss();
                menuContent.clearAnimation();
                openChat(selectedPosition);
                break;
            case R.id.btn_consultation:
                menuPopup.dismiss();
                menuContent.clearAnimation();
                startConsultation(selectedPosition);
                break;
            case R.id.popup_background:
                menuPopup.dismiss();
                menuContent.clearAnimation();
                break;
            case R.id.delete_friends:
                menuPopup.dismiss();
                menuContent.clearAnimation();
                showDeleteConfirm(selectedPosition);
                break;
            case R.id.change_nick_name:
                menuPopup.dismiss();
                menuContent.clearAnimation();
                showChangeNicknameDialog(selectedPosition);
                break;
        }
    }

    private void openDoctorDetail(int i) {
        Bundle data = new Bundle();
        // Passes the row's friendsID as memberID. toString throws if that key is missing.
        data.putString("memberID", friendList.get(i).get("friendsID").toString());
        Intent intent = new Intent(getActivity(), DoctorMainActivity.class);
        startActivity(intent.putExtras(data));
    }

    private void showChangeNicknameDialog(int position) {
        Bundle data = new Bundle();
        data.putInt("position", position);
        // Passes the position, plus the current friendsName under the key job, and hands the
        // dialog this fragment's handler.
        data.putString("job", friendList.get(position).get("friendsName").toString());
        new CustomDialogFragment(this, data, handler).show(getActivity().getFragmentManager(), "changeNicknameDialog");
    }

    private void updateNickname(int i, String s) {
        // Starts SetNickNameThread with the row index and new name. Helpers reach this through
        // startUpdateNickname.
        new SetNickNameThread(this, i, s).start();
    }

    private void showDeleteConfirm(int position) {
        // The friendsID is read before the dialog opens, so the callback keeps this id even if the
        // list changes while the dialog is showing.
        String friendId = friendList.get(position).get("friendsID").toString();
        String dialogText = PublicParams.nickName;
        // The dialog text is PublicParams.nickName.
        new ReplyDialog(getActivity(), dialogText, new NickNameInputCallback(this, friendId)).show();
    }

    private void requestFriends(String id, String message) {
        new SendMessageThread(this, id, message).start();
    }

    private void startConsultation(int index) {
        String orderId = friendList.get(index).get("callConsultOrderID").toString();
        // With an empty callConsultOrderID a toast is shown and no thread starts. A missing key
        // throws on toString.
        if (orderId.isEmpty()) {
            AppUtil.showToast(getActivity(), getString(R.string.next_appointment));
        } else {
            new CallConsultThread(this, orderId).start();
        }
    }

    private void openChat(int position) {
        Bundle data = new Bundle();
        // Sends the row's friendsID, friendsName and pictureUrl as receiveMember extras. Each of
        // the three values must be non-null.
        data.putString("receiveMemberID", friendList.get(position).get("friendsID").toString());
        data.putString("receiveMemberName", friendList.get(position).get("friendsName").toString());
        data.putString("receiveMemberAvator", friendList.get(position).get("pictureUrl").toString());
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        startActivity(intent.putExtras(data));
    }
}
