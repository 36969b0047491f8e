/*
 * Receives callbacks from the push SDK's base receiver and turns pass-through messages into chat
 * or mailbox notifications, or opens the chat screen directly. The registration, unregistration,
 * tag and click callbacks only build a status string, log it and pass it to reportStatus.
 * onTextMessage parses the message's custom JSON and branches on its "c" field. For chat messages
 * it reads the shared PublicParams.chatStatus and PublicParams.timestamp to choose between
 * launchChatActivity and showChatNotification. Each chat member gets their own notification, while
 * every mailbox message goes through showNotification under one fixed id.
 */
package com.brarevik.yimi.patient.ui.chat.xg.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.patient.util.PublicParams;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallerInfo;
import unnamed.Logger;
import unnamed.AppPrefs;
import unnamed.AppUtil;

public class MessageReceiver extends XGPushBaseReceiver {
	/**
	 * Every mailbox notification uses this id, so each new mailbox message replaces the one still
	 * shown instead of stacking.
	 */
	private final long notificationId = 1;// 通知ID

	public MessageReceiver() {

	}

	private void reportStatus(Context context, String msg) {
	}

	// 注册通知状态回调
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		// A null context or result ends the callback without logging. Error code 0 counts as
		// success; any other code is appended to the logged failure text.
		Logger.trace("TPushReceiver", "onRegisterResult------------");

		if (context == null || message == null) {
			return;
		}

		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功";
			message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Logger.log("TPushReceiver", text);
		reportStatus(context, text);
	}

	// 反注册通知状态回调
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Logger.log("TPushReceiver", text);
		reportStatus(context, text);

	}

	// 设置tag状态回调
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		// The tag name is wrapped in quotes in the text; a null tagName prints as "null" through
		// string concatenation rather than failing.
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Logger.log("TPushReceiver", text);
		reportStatus(context, text);

	}

	// 删除tag状态回调
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Logger.log("TPushReceiver", text);
		reportStatus(context, text);

	}

	// 通知被点击的回调
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		// Action types other than 0 and 2 leave text empty, so an empty line is logged. The toast
		// is shown for every non-null result, whatever its type.
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}
		AppUtil.showToast(context, "广播接收到通知被点击:" + message.toString());

		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Custom content is optional; when present it must be a JSON object, and only its "key"
		// entry is read. Malformed JSON is printed and skipped, and the status is still logged
		// afterwards.
		if (customContent != null && customContent.length() != 0) {
			JSONObject obj = null;
			try {
				obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					Logger.log("TPushReceiver", "get custom value:" + obj.getString("key"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Logger.log("TPushReceiver", text);
		reportStatus(context, text);
	}

	// 消息透传的回调
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// The message is dropped without logging unless the receive setting is on and a login
		// token is stored.
		String text = "收到消息:" + message.toString();
		/* 判断是否接收消息且已登录 */
		if (AppPrefs.isReceiveMsg() && hasSession()) {
			Logger.log(CallerInfo.getCallerMethodName(), text);// debug log
			/* 获取标题内容 */
			String title = message.getTitle();
			/* 获取自定义key-value */
			String customContent = message.getCustomContent();
			/* 获取消息内容 */
			String content = message.getContent();

			// Messages with no custom content, or with no "c" value, reach only the final log. The
			// "c" string must hold an integer, and values other than 1 and 2 match no case, so
			// nothing is shown.
			if (customContent != null && customContent.length() != 0) {
				JSONObject obj = null;
				try {
					obj = new JSONObject(customContent);
					if (!obj.isNull("c")) {
						String contentType = obj.getString("c");

						switch (Integer.valueOf(contentType)) {
						case 1:// 短消息
							// A chat message needs "i" as a numeric string. "n" and "a" must also
							// be present: getString throws JSONException on a missing key, and the
							// catch below then drops the message.
							if (!obj.isNull("i")) {
								long memberID =  Long.valueOf(obj.getString("i"));
								String memberName = obj.getString("n");
								String memberAvator = obj.getString("a");
								// The shared chat status picks the action. For example, with
								// chatStatus onResume and PublicParams.timestamp equal to 42, a
								// message carrying "i":"42" opens the chat screen directly. The
								// same message with timestamp 7 posts a notification instead. A
								// status matching none of the three branches does nothing.
								Logger.log("TPushReceiver", "get contentType:" + contentType + "-->" + memberID + memberName + memberAvator);
								
								/* 判断当前聊天界面状态 */
								if (PublicParams.chatStatus.equals(PublicParams.ChatStatus.onDistory)) {/* onDistory:聊天窗口被回收 */
									showChatNotification(context, memberID, memberName, memberAvator, content, 1, ChatActivity.class, Notification.FLAG_AUTO_CANCEL);
								} else if (PublicParams.chatStatus.equals(PublicParams.ChatStatus.onResume)) {/* onResume:聊天窗口正在前台 */
									if (PublicParams.timestamp == memberID) {
										/* 聊天窗口正常打开 */
										launchChatActivity(context, memberID, memberName, memberAvator, content, 1, ChatActivity.class);
									} else {
										/* 弹出通知栏提示 */
										showChatNotification(context, memberID, memberName, memberAvator, content, 1, ChatActivity.class, Notification.FLAG_AUTO_CANCEL);
									}
								} else if (PublicParams.chatStatus.equals(PublicParams.ChatStatus.onPause)) {/* onPause:聊天窗口退到后台 */
									if (PublicParams.timestamp == memberID) {
										// While the chat with this same member is in the
										// background, the notification uses FLAG_ONLY_ALERT_ONCE
										// instead of auto-cancel. The chat screen is then launched
										// as well, so one message does both.
										showChatNotification(context, memberID, memberName, memberAvator, content, 1, ChatActivity.class, Notification.FLAG_ONLY_ALERT_ONCE);
										launchChatActivity(context, memberID, memberName, memberAvator, content, 1, ChatActivity.class);
									} else {
										/* 弹出通知栏提示 */
										showChatNotification(context, memberID, memberName, memberAvator, content, 1, ChatActivity.class, Notification.FLAG_AUTO_CANCEL);
									}
								}
								
							}
							break;
						case 2:// 信箱
							// Mailbox messages ignore the JSON's other fields and the message
							// title; only the content text is shown, under the shared
							// notificationId.
							showNotification(context, notificationId, content, 1, MyMailBoxActivity.class);
							Logger.log("TPushReceiver", "get contentType:" + contentType);
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			Logger.log("TPushReceiver", text);
			reportStatus(context, text);
		}
	}

	// 判断是否已登陆
	private boolean hasSession() {
		// Logged in means the stored token is non-empty; this expects AppPrefs.getToken() to
		// return a non-null string.
		return !AppPrefs.getToken().isEmpty();
	}
	
	// 加载聊天窗口
	private void launchChatActivity(Context context, long memberID, String memberName, String memberAvator, String content, int number, Class<?> clazz) {
		// 创建一个Bundle对象
		
		Bundle bundle = new Bundle();
		// These extra keys match the ones in showChatNotification, so the chat screen reads the
		// same three values whether it is opened here or from a notification tap. The member id
		// travels as a string.
		bundle.putString("receiveMemberID", String.valueOf(memberID));
		bundle.putString("receiveMemberName", memberName);
		bundle.putString("receiveMemberAvator", memberAvator);
		
        // 创建PendingIntent对象                                                 
		PendingIntent pdIntent = PendingIntent
				// 为PendingIntent对象的Intent设置Bundle数据
				.getActivity(context, 0, new Intent(context, clazz).putExtras(bundle),
						PendingIntent.FLAG_UPDATE_CURRENT);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any existing code-0 PendingIntent for the
		// same target class and overwrites its extras. The intent is then sent at once to start
		// the activity, and a cancelled intent is printed and ignored.
		try {
			pdIntent.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}
	
	// 显示聊天通知
	public static void showChatNotification(Context context, long mid,
			String title, String avatar, String content, int number,
			Class<?> clazz, int flag) {
		// The notification id is (int) mid, so a newer message from the same member replaces that
		// member's notification. The flag passed in is OR-ed into flags after build, on top of
		// whatever the builder set. Sound comes from the user's default notification ringtone, and
		// vibration from the defaults.
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// 创建一个Bundle对象
		Bundle bundle = new Bundle();
		bundle.putString("receiveMemberID", String.valueOf(mid));
		bundle.putString("receiveMemberName", title);
		bundle.putString("receiveMemberAvator", avatar);
		
		Intent resultIntent = new Intent(context, clazz);
		// 为PendingIntent对象的Intent设置Bundle数据
		resultIntent.putExtras(bundle);

		// Each chat notification uses (int) mid as its request code, so every member gets a
		// separate PendingIntent. FLAG_UPDATE_CURRENT refreshes only that member's extras.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
				(int) mid, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification =
				// 创建新Notification对象
				new Notification.Builder(context)
						// 设置状态栏小图标
						.setSmallIcon(R.drawable.ic_launcher_notice)
						// 设置声音
						.setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION))	
						// 设置默认震动
						.setDefaults(Notification.DEFAULT_VIBRATE)
						// 设置状态栏提示信息
						.setTicker("新的短消息，请注意查收！")
						// 设置通知内容的标题
						.setContentTitle(title)
						// 设置通知内容的正文
						.setContentText(content)
						// 设置通知的内容Intent
						.setContentIntent(resultPendingIntent)
						// 设置通知数字
						.setNumber(number)
						// 获取Notification对象
						.build();
		// 设置notification的flags
		notification.flags |= flag;
		// 发送通知
		notificationManager.notify((int) mid, notification);
	}
	
	
	// 显示通知 
	public static void showNotification(Context context, long mid,
			String content, int number,
			Class<?> clazz) {
		// Unlike the chat version, this sets no title and puts no extras in the intent. Because it
		// uses request code 0, targeting a class also used by launchChatActivity would make the
		// two resolve to one PendingIntent. Auto-cancel is always added.
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
				0, new Intent(context, clazz), PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification =
				// 创建新Notification对象
				new Notification.Builder(context)
						// 设置状态栏小图标
						.setSmallIcon(R.drawable.ic_launcher_notice)
						// 设置声音
						.setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION))	
						// 设置默认震动
						.setDefaults(Notification.DEFAULT_VIBRATE)
						// 设置状态栏提示信息
						.setTicker("新的通知，请注意查收！")
						// 设置通知的内容Intent
						.setContentIntent(resultPendingIntent)
						// 设置通知内容的正文
						.setContentText(content)
						// 设置通知数字
						.setNumber(number)
						// 获取Notification对象
						.build();
		// 设置notification的flags
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 发送通知
		notificationManager.notify((int) mid, notification);
	}

	// 通知被显示的回调
	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
		
	}
}
