package com.brarevik.yimi.patient.util;

/**
 * This is process-wide mutable static state. Every value returns to the defaults below whenever
 * the process restarts; ThisAPP then puts the stored login back.
 */
public class PublicParams {

	// 常用变量
	public static String publicParamA = "";
	public static String publicParamB = "";
	public static String publicParamC = "";
	public static String publicParamD = "";
	public static long timestamp = 0;
	/**
	 * Defaults to onDistory until some screen assigns another status.
	 */
	public static ChatStatus chatStatus = ChatStatus.onDistory;

	public enum ChatStatus {
		onResume, onPause, onDistory
	}

	// 常用提示语
	public static String saveFailedMsg = "保存失败";
	public static String saveSuccessMsg = "保存成功";
	public static String readInfoFailedMsg = "读取信息失败";
	public static String readInfoSuccessMsg = "读取信息成功";
	public static String networkInfoFailedMsg = "获取网络信息失败";
	public static String getFailedMsg = "获取失败";
	public static String getSuccessMsg = "获取成功";
	public static String operationFailedMsg = "操作失败";
	public static String operationSuccessMsg = "操作成功";
	public static String orderExecFailedMsg = "订单执行失败";
	public static String orderDoneMsg = "订单完成";
	public static String settingFailedMsg = "设置失败";
	public static String settingSuccessMsg = "设置成功";
	public static String accountVerifyFailedMsg = "账户验证失败";
	public static String accountVerifySuccessMsg = "账户验证成功";
	
	/**
	 * Read from the preferences only once, when the app starts (ThisAPP). A later preference
	 * change shows up here only if this field is reassigned.
	 */
	public static boolean initFlag = true;

	public static String publicParamW = "";
	public static String publicParamX = "";
	public static String publicParamY = "";
	public static String publicParamZ = "";
	public static boolean stateFlag = false;

	// 目标类
	public static Class targetClass = null;

	// 登录用户
	public static String token = "";
	public static String memberId = "";
	public static String nickName = "";
	public static String pictureUrl = "";
	public static String phone = "";
	public static boolean loginState = false;
	public static String pushAccount = "";

	public static String updateSuccessMessage = "修改成功";
	public static String updateFailedMessage = "修改失败";
	public static String loadFailedMessage = "加载失败";
	public static String requestFailedMessage = "请求失败";
	public static String passwordResetMessage = "密码重置成功";
}
