/*
 * Shows the user's list of fellow patients in a pull-to-refresh list, with a popup menu of
 * per-friend actions: edit a remark name, ask a question, dial, or open a chat. All data lives in
 * the public friends list, where each row is a map read by keys such as friendsID, friendsName,
 * phone and pictureUrl, and every action picks its row by position. Loading and friend requests
 * run on worker threads, each built with this fragment. The static accessors at the end let the
 * listener, thread and handler classes reach private fields and start those threads, and the
 * WardmateHandler receives this fragment.
 */
package com.brarevik.yimi.patient.ui.friend;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.util.CustomDialogFragment;
import com.brarevik.yimi.patient.util.PublicParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.WardmateHandler;
import unnamed.FriendDialogCallback;
import unnamed.FriendRequestThread;
import unnamed.PullRefreshListener2;
import unnamed.LastItemVisibleListener3;
import unnamed.FriendItemClickListener2;
import unnamed.FriendItemLongClickListener2;
import unnamed.RefreshFriendsThread;
import unnamed.ReloadFriendsThread;
import unnamed.LoadFriendPageThread;
import unnamed.FriendActionThread;
import unnamed.FriendAdapter;
import unnamed.ItemActionListener;
import unnamed.ReplyDialog;
import unnamed.Logger;

/**
 * 病友圈
 * 
 */
public class WardmateFragment extends Fragment implements OnClickListener,ItemActionListener {
	private View rootView;
	public static final String TAG = WardmateFragment.class.getName();
	protected final int requestCode = 1090 + 1;
	private final int TIMEOUT_MS = 10000;
	
	private final int PAGE_SIZE = 10;//每页的大小
	/**
	 * The same list object is handed to the adapter and indexed by position in
	 * showChangeNicknameDialog, showFriendDialog, callFriend and openChat; a position outside its
	 * size throws IndexOutOfBoundsException.
	 */
	public  List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
	private FriendAdapter friendAdapter;
	private ListView listView;
	private PullToRefreshListView refreshListView;
	/**
	 * Built with this fragment and also handed to the remark dialog; helper classes fetch it
	 * through getHandler.
	 */
	private Handler handler = new WardmateHandler(this);
	
	/** 弹出框 */
	private PopupWindow popupWindow = null;
	/**
	 * Cleared of animation whenever a popup button closes the popup.
	 */
	private LinearLayout popupLayout;
	private TextView popupTitle;
	/**
	 * Row index the popup buttons act on; it starts at 0, is public, and is read at tap time, so
	 * it must be set to the pressed row before the popup is shown.
	 */
	public int selectedPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs in onCreate, before any view exists, so popupWindow is non-null by the time onClick
		// can fire; getActivity() is usable here because the fragment is already attached.
		initPopupMenu();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.inquiry_guide_list, container, false);
		
		/* Data */
		friendAdapter = new FriendAdapter(getActivity(), friends);
		
		/* Refresh list */
		refreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.library_pull_refresh_list);
		// Only pull-down refresh is enabled; loading the next page is driven by the
		// last-item-visible listener set below.
		refreshListView.setMode(Mode.PULL_FROM_START);

		// The (true, false) proxy addresses the header loading layout only.
		refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(
				getString(R.string.pull_to_refresh));
		refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.loading));
		refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.release_to_refresh));

		// The (false, true) proxy addresses the footer layout.
		refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.pull_to_load));
		refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.load_more));
		refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.release_to_load));

		/* 刷新病友圈 */
		/* 点击上下刷新病友圈列表 */
		refreshListView.setOnRefreshListener(new PullRefreshListener2(this));
		/* 列表最后项可见时，加载更多 */
		refreshListView.setOnLastItemVisibleListener(new LastItemVisibleListener3(this));
		/* List view */
		listView = refreshListView.getRefreshableView();
		listView.setAdapter(friendAdapter);
		// Routes clicks on buttons inside rows to onItemButtonClick.
		friendAdapter.setItemActionListener(this);
		/* 单击列表项 */
		listView.setOnItemClickListener(new FriendItemClickListener2(this));
		/* 长按列表项 */
		listView.setOnItemLongClickListener(new FriendItemLongClickListener2(this));
		Logger.log("", "onCreateView(); " + "病友圈");
		return rootView;
	}
	
	/** 刷新病友圈列表 */
	public void refreshFriends(){
		// Each call creates and starts a fresh thread, so repeated calls are not merged and can
		// run at the same time.
		new RefreshFriendsThread(this).start();
	}
	
	/** 重新加载病友圈列表 */
	private void reloadFriends() {
		// Reached from outside through runReload.
		new ReloadFriendsThread(this).start();
	}
	
	/** 加载第index页的好友列表
	 * @param index
	 * @param object
	 */
	private void loadFriendPage(final int index, final String object) {
		// Reached from outside through runLoadPage.
		new LoadFriendPageThread(this, object, index).start();
	}
	
	/** 初始化弹出框 */
	private void initPopupMenu() {
		// Uses the activity as context, so the fragment must already be attached.
		popupWindow = new PopupWindow(getActivity()); 
		View view = getActivity().getLayoutInflater().inflate(R.layout.popup_friend_options, null);
		popupLayout = (LinearLayout) view.findViewById(R.id.popup_layout);		
		// Full-screen size with a translucent gray background makes the popup act as a dimmed
		// overlay.
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);  
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);  
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_gray73));  
		// Focusable plus outside-touchable lets the popup take key events and close on touches
		// outside it.
		popupWindow.setFocusable(true); 
		popupWindow.setOutsideTouchable(true); 
		popupWindow.setContentView(view);
		
		/* 好友备注标题 */
		popupTitle = (TextView) view.findViewById(R.id.popup_title_tv);		
		/* 关闭离弹出窗口位置区域 */
		RelativeLayout popupOutsideRelative = (RelativeLayout) view.findViewById(R.id.popup_outside_relative);
		/* 单向按钮中间部分 */
		LinearLayout popupButtonMiddleLayout = (LinearLayout) view.findViewById(R.id.popup_buttton_middle_linearLayout);
		/* 两向按钮中间部分 */
		LinearLayout popupButtonLeftRightMiddleLayout = (LinearLayout) view.findViewById(R.id.popup_buttton_leftright_middle_linearLayout);
		
		/* 单向按钮  */
		/* 查看卡片 */
		RelativeLayout popupButtonTopRelative = (RelativeLayout) view.findViewById(R.id.popup_buttton_top_relative);
		/* 修改备注 */
		RelativeLayout popupButtonMiddleTopRelative = (RelativeLayout) view.findViewById(R.id.popup_buttton_middle_top_relative);
		/* 向他提问 */
		RelativeLayout popupButtonMiddleButtomRelative = (RelativeLayout) view.findViewById(R.id.popup_buttton_middle_buttom_relative);
		/* 发起电话 */
		RelativeLayout popupButtonButtomRelative = (RelativeLayout) view.findViewById(R.id.popup_buttton_buttom_relative);
		
		/* 在线聊天  */
		RelativeLayout popupButtonRightMiddleRelative = (RelativeLayout) view.findViewById(R.id.popup_buttton_right_middle_relative);
		// The outside area dismisses the popup in onClick.
		popupOutsideRelative.setOnClickListener(this);
		
		/* 隐藏单向按钮中间部分 */
		popupButtonMiddleLayout.setVisibility(View.GONE);
		/* 注册事件 */
		popupButtonTopRelative.setOnClickListener(this);
		popupButtonMiddleTopRelative.setOnClickListener(this);
		popupButtonMiddleButtomRelative.setOnClickListener(this);
		popupButtonButtomRelative.setOnClickListener(this);
		
		/* 隐藏两向按钮中间部分 */
		popupButtonLeftRightMiddleLayout.setVisibility(View.GONE);		
		
		/* 注册事件 */
		popupButtonRightMiddleRelative.setOnClickListener(this);		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.log("", "onActivityCreated();");
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
	@Override
    public void onLowMemory() {
        super.onLowMemory();
    }
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onItemButtonClick(View view) {
		// Ids not listed fall through and do nothing.
		switch(view.getId()) {
		case R.id.iv_header_img:
			Logger.log(TAG, "去往聊天" + view.getTag());
			// The header image's tag must be an Integer row position; any other tag type throws
			// ClassCastException.
			openChat((Integer)view.getTag());
			break;
		case R.id.friend_avatar:
			System.out.println("去往 病友主页");
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		/* 关闭离弹出窗口位置区域 */
		case R.id.popup_outside_relative:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			break;
			
		/* 查看卡片   */
		case R.id.popup_buttton_top_relative:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			int position = selectedPosition;
			break;
		/* 修改备注  */
		case R.id.popup_buttton_middle_top_relative:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			showChangeNicknameDialog(selectedPosition);
			break;
		/* 向他提问 */
		case R.id.popup_buttton_middle_buttom_relative:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			showFriendDialog(selectedPosition);
			break;
		/* 发起电话 */
		case R.id.popup_buttton_buttom_relative:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			callFriend(selectedPosition);
			break;			
		/* 发起聊天  */
		case R.id.popup_buttton_right_middle_relative:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			openChat(selectedPosition);
			break;
		default:
		}
	}
	
	/** 对话框-更改好友备注姓名 */
	private void showChangeNicknameDialog(int position) {
		Bundle param = new Bundle();
		param.putInt("position", position);
		// The current name is passed under the key "job"; a row without friendsName throws
		// NullPointerException on toString().
		param.putString("job", friends.get(position).get("friendsName").toString());
		// Shown on the activity's framework FragmentManager, not the support one.
		new CustomDialogFragment(this, param, handler).show(getActivity().getFragmentManager(), "changeNicknameDialog");
	}
	
	private void startFriendAction(final int position, String action) {
		new FriendActionThread(this, position, action).start();
	}
	
	/** 向好友提出问题 */
	private void showFriendDialog(int position) {

		String friendId = friends.get(position).get("friendsID").toString();
		// The asker's id comes from the static PublicParams.memberId, so it must be set before
		// this dialog opens.
		String memberId = PublicParams.memberId;
		new ReplyDialog(getActivity(), memberId, new FriendDialogCallback(this, friendId)).show();
	}
	
	/** 向好友提出问题 
	 * @param friendId
	 * @param remark
	 */
	private void startFriendRequest(String friendId, String remark) {
		new FriendRequestThread(this, friendId, remark).start();
	}
	
	/** 拨打好友电话*/
	@Deprecated
	private void callFriend(int position){
		// ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
		// the call.
		String phone = friends.get(position).get("phone").toString();
		Intent i = new Intent( "android.intent.action.DIAL", Uri.parse("tel:" + phone ));    
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
		startActivity(i);  
	}
	
	/** 开启聊天列表 */
	private void openChat(int position){
		Bundle bundle = new Bundle();
		// ChatActivity receives the friend's id, name and avatar URL; all three keys must be
		// present in the row.
		bundle.putString("receiveMemberID", friends.get(position).get("friendsID").toString());
		bundle.putString("receiveMemberName", friends.get(position).get("friendsName").toString());
		bundle.putString("receiveMemberAvator", friends.get(position).get("pictureUrl").toString());	
		startActivity(new Intent(getActivity(), ChatActivity.class).putExtras(bundle));
	}

	/**
	 * Static bridges give the listener, handler and thread classes access to private state and
	 * private methods without widening their visibility.
	 */
	public static Handler getHandler(WardmateFragment o) { return o.handler; }
	public static FriendAdapter getFriendAdapter(WardmateFragment o) { return o.friendAdapter; }
	public static PullToRefreshListView getRefreshListView(WardmateFragment o) { return o.refreshListView; }
	public static PopupWindow getPopupWindow(WardmateFragment o) { return o.popupWindow; }
	public static TextView getPopupTitle(WardmateFragment o) { return o.popupTitle; }
	public static void runFriendAction(WardmateFragment o, int position, String action) { o.startFriendAction(position, action); }
	public static void runFriendRequest(WardmateFragment o, String friendId, String remark) { o.startFriendRequest(friendId, remark); }
	public static void runLoadPage(WardmateFragment o, int index, String object) { o.loadFriendPage(index, object); }
	public static void runReload(WardmateFragment o) { o.reloadFriends(); }
}
