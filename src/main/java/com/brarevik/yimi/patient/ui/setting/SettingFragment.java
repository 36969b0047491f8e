/*
 * The main settings list: it inflates the settings layout, fills in version, cache size and
 * message-switch state, and routes each row tap in onClick to a fragment swap, a new activity, a
 * background thread or a dialog. The threads, handler and listeners it creates receive this
 * instance and reach its private state through the static accessors, for example to store the
 * account list, reset the syncing flag, read the account label or start the download service.
 * getActivity must be non-null whenever onClick, getCacheSize or startDownloadService run.
 */
package com.brarevik.yimi.patient.ui.setting;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.version.update.services.DownloadServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.AppVersionUtil;
import unnamed.CacheUtils;
import unnamed.CheckVersionThread;
import unnamed.ConfirmDialog;
import unnamed.FamilyMembersDialog;
import unnamed.FetchFamilyThread;
import unnamed.AppPrefs;
import unnamed.LoginSubAccountThread;
import unnamed.LogoutDialogListener;
import unnamed.SettingFragmentHandler;
import unnamed.SubAccountSelectListener;
import unnamed.UserInfoThread;

public class SettingFragment extends Fragment implements View.OnClickListener {
	private RelativeLayout passwordLayout;
	private RelativeLayout payPasswordLayout;
	private RelativeLayout clearCacheLayout;
	
	private RelativeLayout feedbackLayout;
	private RelativeLayout syncLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout cacheLayout;
	private RelativeLayout invitationLayout;

	private TextView accountView;
	private TextView cacheSizeView;
	private TextView versionView;
	private TextView logoutView;
	private Button switchButton;
	
	/**
	 * Set true only by the sync row tap; it goes back to false only through setSyncing, so taps do
	 * nothing until outside code resets it.
	 */
	private boolean syncing = false;

	private final int updateCode = 10003;
	private final int accountCode = 10004;
	private final int cacheCode = 10005;
	private final int logoutCode = 10006;

	/**
	 * Replaced, not copied, by setAccountList, which returns the list passed in.
	 */
	private List<Map<String, Object>> accountList = new ArrayList<Map<String, Object>>();
	private ConfirmDialog confirmDialog;
	/**
	 * Created with the fragment, so the handler is ready before any thread started here can post
	 * to it.
	 */
	private Handler handler = new SettingFragmentHandler(this);

	// accessors used by the helper threads, handlers and listeners
	public static List getAccountList(SettingFragment instance) {
		return instance.accountList;
	}

	public static List setAccountList(SettingFragment instance, List accountList) {
		instance.accountList = accountList;
		return accountList;
	}

	/**
	 * Forwards to startDownloadService, so it has the same precondition that the fragment is
	 * attached.
	 */
	public static void startDownload(SettingFragment instance, int notifyId, String downloadUrl) {
		instance.startDownloadService(notifyId, downloadUrl);
	}

	/**
	 * This starts a LoginSubAccountThread for the chosen account.
	 */
	public static void switchSubAccount(SettingFragment instance, HashMap account) {
		instance.loginSubAccount(account);
	}

	public static boolean setSyncing(SettingFragment instance, boolean syncing) {
		instance.syncing = syncing;
		return syncing;
	}

	public static TextView getAccountView(SettingFragment instance) {
		return instance.accountView;
	}

	public static void showSubAccountDialog(SettingFragment instance, List accountList) {
		instance.showAccountDialog(accountList);
	}

	public static boolean isSyncing(SettingFragment instance) {
		return instance.syncing;
	}

	public static Handler getHandler(SettingFragment instance) {
		return instance.handler;
	}

	/**
	 * Null until the logout row has been tapped once; afterwards it is the most recently created
	 * logout dialog.
	 */
	public static ConfirmDialog getConfirmDialog(SettingFragment instance) {
		return instance.confirmDialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting_manager, container, false);
		
		passwordLayout = (RelativeLayout)view.findViewById(R.id.change_password);
		payPasswordLayout = (RelativeLayout)view.findViewById(R.id.change_pay_password);
		clearCacheLayout = (RelativeLayout)view.findViewById(R.id.clear_cache);

		updateLayout = (RelativeLayout)view.findViewById(R.id.version_update);
		feedbackLayout = (RelativeLayout)view.findViewById(R.id.feed_back);
		syncLayout = (RelativeLayout)view.findViewById(R.id.sync_server);
		invitationLayout = (RelativeLayout) view.findViewById(R.id.invitation_share);
		logoutView = (TextView)view.findViewById(R.id.text_logout);
		
		switchButton = (Button)view.findViewById(R.id.swtich_membership);
		
		cacheLayout = (RelativeLayout)view.findViewById(R.id.clear_cache_layout);
		cacheSizeView = (TextView)view.findViewById(R.id.cache_size);

		accountView = (TextView)view.findViewById(R.id.account_value);
		
		
		versionView = (TextView)view.findViewById(R.id.version_value);
		// The label is a fixed prefix followed by the version name from AppVersionUtil.
		versionView.setText("当前版本:" + AppVersionUtil.getVersionName(getActivity()));

		// The button image shows the stored receive-message preference as read when the view is
		// built.
		if (AppPrefs.isReceiveMsg())
			switchButton.setBackgroundResource(R.drawable.membership_on);
		else
	    	switchButton.setBackgroundResource(R.drawable.membership_off);
		
		// Measured once here on the main thread, and again only after the cache row clears the
		// cache.
		String cacheSize = getCacheSize();
		cacheSizeView.setText(cacheSize);

		passwordLayout.setOnClickListener(this);
		payPasswordLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		
		
		updateLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		syncLayout.setOnClickListener(this);
		invitationLayout.setOnClickListener(this);
		logoutView.setOnClickListener(this);
		
		cacheLayout.setOnClickListener(this);
		
		switchButton.setOnClickListener(this);
		
		return view;
	}

	/**
	 * Starts a new CheckVersionThread each call; SettingActivity calls it on every onResume, and
	 * the sync row calls it too.
	 */
	public void refreshSettings() {
		new CheckVersionThread(this).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			/* passowrd fragment */
			case R.id.change_password:
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// Swaps into the activity's container, R.id.activity_settings, and is put on the
				// back stack, so Back brings this list back.
				fragmentTransaction.replace(R.id.activity_settings, new ChangePassword());
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				break;

			case R.id.change_pay_password:
				getActivity().startActivity(new Intent(getActivity(), ChangePayPasswordActivity.class));
				break;
			case R.id.feed_back:
				getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
				break;
			
			//invitation share
			case R.id.invitation_share:
				// With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task has the activities
				// above it closed, and then gets the intent through onNewIntent or is recreated,
				// depending on its launch mode.
				getActivity().startActivity(new Intent(getActivity(), InvitationLinkActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
				
			//------sync data to server
			case R.id.sync_server:
				// The guard allows one run at a time: a second tap while syncing is true is
				// ignored.
				if (!syncing) {
					syncing = true;
					refreshSettings();
				}
				break;

			case R.id.clear_cache:
				// This row starts a UserInfoThread by way of syncData.
				syncData();
				break;

			case R.id.version_update:
				// checkUpdate starts a FetchFamilyThread.
				checkUpdate();
				break;

			//------switch member
			case R.id.swtich_membership:
				// Flips the stored preference, then reads it back, so the image follows the saved
				// value: on goes to off and off goes to on.
				AppPrefs.setReceiveMsg(!AppPrefs.isReceiveMsg());
		    	if (AppPrefs.isReceiveMsg())
		    		switchButton.setBackgroundResource(R.drawable.membership_on);
		    	else
			    	switchButton.setBackgroundResource(R.drawable.membership_off);
		    	break;
		    
		    //------clear cache
			case R.id.clear_cache_layout:
				// Clearing runs synchronously here, so the size read straight after already
				// reflects the deleted files.
				clearCache();
				String cacheSize = getCacheSize();
				cacheSizeView.setText(cacheSize);
				break;

			case R.id.text_logout:
				// Kept in the field so outside code can reach this dialog through
				// getConfirmDialog.
				confirmDialog = new ConfirmDialog(getActivity(), this.getString(R.string.ts), "确认" + this.getString(R.string.logout) + "?", true, true, new LogoutDialogListener(this));
				confirmDialog.show();
				break;
			default:
				break;
		}
	}

	/* private methods */
	private void checkUpdate() {
		FetchFamilyThread fetchFamilyThread = new FetchFamilyThread(this);
		fetchFamilyThread.start();
	}
	
	private void showAccountDialog(List<Map<String, Object>> accountList) {
		// The listener gets the same list the dialog shows, so a selection can be matched to its
		// entry.
		FamilyMembersDialog familyMembersDialog = new FamilyMembersDialog(getActivity(), "切换子账号", accountList, new SubAccountSelectListener(this, accountList));
		familyMembersDialog.show();
	}

	private void loginSubAccount(HashMap<String, String> account) {
		LoginSubAccountThread loginSubAccountThread = new LoginSubAccountThread(this, account);
		loginSubAccountThread.start();
	}

	private String getCacheSize() {
		String cacheSize;
		try {
			// Logs the internal and external cache sizes separately before the summed total below
			// is worked out.
			Logger.log("InternalCacheDir; ExternalCacheDir", CacheUtils.getFormattedFolderSize(this.getActivity().getApplicationContext().getCacheDir()) + "; " + CacheUtils.getFormattedFolderSize(this.getActivity().getApplicationContext().getExternalCacheDir()));
			// Adds the raw sizes of the internal and external cache folders, then formats the sum
			// once; for example 1024 and 2048 become a single formatted 3072.
			cacheSize = CacheUtils.formatSize(CacheUtils.getFolderSize(this.getActivity().getApplicationContext().getCacheDir())
												  + CacheUtils.getFolderSize(this.getActivity().getApplicationContext().getExternalCacheDir()));
		} catch(Exception ex) {
			ex.printStackTrace();
			cacheSize = "--B";
		}
		return cacheSize;
	}

	private void clearCache() {
		// Uses the application context, so the work does not depend on keeping the activity.
		CacheUtils.clearCache(this.getActivity().getApplicationContext());
	}

	private void syncData() {
		UserInfoThread userInfoThread = new UserInfoThread(this);
		userInfoThread.start();
	}

	private void startDownloadService(int notifyId, String downloadUrl) {
		Intent intent = new Intent(getActivity(), DownloadServices.class);
		// The service must read these same extra names, notifyId and url.
		intent.putExtra("notifyId", notifyId);
		intent.putExtra("url", downloadUrl);
		getActivity().startService(intent);
	}
}
