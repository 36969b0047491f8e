/*
 * Runs the home page: a looping banner ViewPager with dot indicators, a six-cell shortcut grid,
 * and routing of scanned QR codes and map payloads to in-app screens or web pages. onCreateView
 * builds the views and posts the first delayed autoScrollTask, and onDestroyView cancels it. A
 * scan result reaches onActivityResult. handleQrCode then splits the text into a type and a Base64
 * body, and dispatchPayload picks the target. Maps given to handleBanner take the same route
 * through handleEncodedPayload. Classes outside this file that receive the fragment read and
 * change its private state only through the static accessors at the end.
 */
package com.brarevik.yimi.patient.ui.homepage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;
import com.brarevik.yimi.patient.ui.finddoctor.ArticaleActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.FindDoctorMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.HospitalMainPageActivity;
import com.brarevik.yimi.patient.ui.mine.balance.MyBalanceActivity;
import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsActivity;
import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsActivity;
import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.util.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BannerPagerAdapter;
import unnamed.AutoScrollRunnable;
import unnamed.PageSwitchHandler;
import unnamed.OnlineServiceThread;
import unnamed.AddFriendThread;
import unnamed.FirstImageFadeListener;
import unnamed.BannerPageChangeListener;
import unnamed.HomePageItemClickListener;
import unnamed.CallerInfo;
import unnamed.JsonUtil;
import unnamed.Logger;
import unnamed.AppPrefs;
import unnamed.Base64Codec;
import unnamed.LoadingDialogHelper;
import unnamed.FragmentMessageHandler;

/**
 * @description:主页面fragment
 */
public class HomePageFragment extends Fragment {

    // 轮播控件
    private ViewPager viewPager;
    // 轮播控件的适配器
    private BannerPagerAdapter bannerAdapter;
    // 轮播图片
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    // 轮播banner的数量
    public static int pageCount = 7;
    /**
     * In this file it is read only as the delay for the first post in onCreateView: 10000 ms,
     * which is ten seconds.
     */
    private final int scrollDelayMs = 10000;// 页面切换间隔时间
    private final int loopDelayMs = 10000 + 1;
    private View rootView;
    private ImageView[] dots;
    /**
     * Starts mid-range: with pageCount 7, (7 - 2) / 2 is 5 / 2, which integer division truncates
     * to 2. pageCount is a mutable static, so the value used is whatever it holds when the
     * fragment is constructed.
     */
    private int currentPage = ((pageCount - 2) / 2);
    private String lastQrText = "";
    private GridView gridView;
    private LinearLayout dotLayout;
    private FirstImageFadeListener helper = new FirstImageFadeListener();
    private Handler pageHandler = new FragmentMessageHandler(HomePageFragment.this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance skips onCreate on configuration changes but still runs onCreateView.
        // dataList, currentPage, dots and the handlers therefore persist while the views are
        // rebuilt around them.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.home_page_fragment, container, false);
        PublicParams.loginState = AppPrefs.getLoginState();
        dotLayout = (LinearLayout) rootView.findViewById(R.id.dotLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.myviewpager);
        // The adapter is given the same list object that getDataList returns, and a new adapter is
        // wrapped around that retained list on each view rebuild.
        bannerAdapter = new BannerPagerAdapter(HomePageFragment.this, dataList);
        viewPager.setAdapter(bannerAdapter);
        viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        // false skips the scroll animation. Item 2 matches currentPage's starting value, but on a
        // rebuilt view the pager returns to 2 even if currentPage has moved on.
        viewPager.setCurrentItem(((pageCount - 2) / 2), false);
        // autoScrollHandler and autoScrollTask are declared further down, but instance
        // initializers finish before any lifecycle call, so both exist here. Each view build posts
        // again.
        autoScrollHandler.postDelayed(autoScrollTask, scrollDelayMs);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        // Each map is one grid cell. Cell positions follow insertion order, from 0 (find doctor)
        // to 5 (service call).
        ArrayList<Map<String, Object>> lstImageItem = new ArrayList<Map<String, Object>>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ItemImage", R.drawable.find_doctor);
        map.put("ItemText", getResources().getString(R.string.find_doctor));
        lstImageItem.add(map);
        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put("ItemImage", R.drawable.to_take_the_disease);
        map2.put("ItemText", getResources().getString(R.string.to_take_the_disease));
        lstImageItem.add(map2);
        HashMap<String, Object> map3 = new HashMap<String, Object>();
        map3.put("ItemImage", R.drawable.a_bed);
        map3.put("ItemText", getResources().getString(R.string.a_bed));
        lstImageItem.add(map3);
        HashMap<String, Object> map4 = new HashMap<String, Object>();
        map4.put("ItemImage", R.drawable.disease_course);
        map4.put("ItemText", getResources().getString(R.string.disease_course));
        lstImageItem.add(map4);
        HashMap<String, Object> map5 = new HashMap<String, Object>();
        map5.put("ItemImage", R.drawable.scan);
        map5.put("ItemText", getResources().getString(R.string.scan));
        lstImageItem.add(map5);
        HashMap<String, Object> map6 = new HashMap<String, Object>();
        map6.put("ItemImage", R.drawable.service_call);
        map6.put("ItemText", getResources().getString(R.string.service_call));
        lstImageItem.add(map6);
        // The key array and the id array pair by index: ItemImage goes to R.id.iv and ItemText to
        // R.id.tv. SimpleAdapter treats an Integer bound to an ImageView as a drawable resource
        // id.
        SimpleAdapter saImageItems = new SimpleAdapter(getActivity(), lstImageItem,
                R.layout.home_item_child, new String[]{"ItemImage", "ItemText"},
                new int[]{R.id.iv, R.id.tv});
        gridView.setAdapter(saImageItems);
        gridView.setOnItemClickListener(new HomePageItemClickListener(this));
        Logger.log("", "onCreateView();");
        return rootView;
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
    public void onDestroyView() {
        // Removes the pending task before the view goes away. Without this, the retained instance
        // would keep the old post queued next to the one the next onCreateView adds.
        autoScrollHandler.removeCallbacks(autoScrollTask);
        super.onDestroyView();
    }

    /**
     * Fragment的可见状态改变时触发
     *
     * @param isVisibleToUser true 是可见的
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.log(CallerInfo.getCallerMethodName(), isVisibleToUser ? "true" : "false");
    }

    /**
     * Starts the thread with this fragment and returns at once, without waiting for its work.
     */
    public void loadData() {
        OnlineServiceThread onlineServiceThread = new OnlineServiceThread(HomePageFragment.this);
        onlineServiceThread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.log("",
                "HomePageFragment requestCode " + requestCode + "; resultCode " + resultCode);
        // Only RESULT_OK combined with the scan request code reaches handleQrCode. Any other pair
        // is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // 扫码请求码
                    case 12321:
                        // Expects the result intent to carry extras holding a qrcode string.
                        // getExtras() returns null when no extras were set.
                        String qrcode = intent.getExtras().getString(
                                "qrcode");
                        Logger.log("", "HomePageFragment qrcode " + qrcode);
                        handleQrCode(qrcode, getString(R.string.invalidQRCode));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param qrcode  :二维码里的编码后的的消息文本
     * @param infoStr :提示文本
     */
    private void handleQrCode(String qrcode, String infoStr) {
        String handlerType = "";
        String handler = "";
        int base64Start = -1;
        int handlerIndex = qrcode.indexOf("?");

        if (handlerIndex == -1) {

        } else {

            // 处理链接类型
            int HandlerTypeIndex = qrcode.indexOf(
                    "handlerType=", handlerIndex);
            if (HandlerTypeIndex == -1) {

            } else {

                // This '&' search starts at the type key, so the type ends at the first '&' after
                // it. If there is no '&', nothing is dispatched even when handler= is present.
                base64Start = qrcode.indexOf("&", HandlerTypeIndex);
                if (base64Start == -1) {

                } else {
                    // Skips the 12-character key 'handlerType=' and stops just before the '&'.
                    handlerType = qrcode.substring(HandlerTypeIndex
                                    + "handlerType=".length(),
                            base64Start);
                    Logger.log("", "handlerType=" + handlerType + ";");

                    // 处理链接内容
                    int handlerNameindex = qrcode.indexOf("handler=",
                            HandlerTypeIndex);
                    // 'handler=' cannot match inside 'handlerType=' because 'handler' is followed
                    // there by 'T'. A handler= placed before the type key is not found, because
                    // the search starts at the type key.
                    if (handlerNameindex == -1) {

                    } else {
                        // Takes everything after the 8-character 'handler=' key to the end of the
                        // text, so any later parameters become part of the Base64 body.
                        handler = qrcode
                                .substring(
                                        handlerNameindex
                                                + "handler="
                                                .length(), qrcode
                                                .length());
                        Logger.log("", "handler_base64=" + handler + ";");

                        byte[] buf = Base64Codec.decode(handler);
                        Logger
                                .log("", "解密数据：" + new String(buf));
                        dispatchPayload(handlerType, buf, infoStr);
                    }

                }

            }

        }
    }

    /**
     * @param map     :map数据
     * @param infoStr :提示文本
     */
    private void handleEncodedPayload(Map<String, Object> map, String infoStr) {
        String handlerType = "";
        String handler = "";

        // These maps use the keys 'handleType' and 'handle'. The cast needs a String or null, and
        // a null type makes the equals call in dispatchPayload throw.
        handlerType = (String) map.get("handleType");
        Logger.log("", "handlerType=" + handlerType + ";");

        // A missing 'handle' entry throws NullPointerException at this toString call.
        handler = map.get("handle").toString();
        Logger.log("", "handler_base64=" + handler + ";");

        byte[] buf = Base64Codec.decode(handler);
        Logger
                .log("", "解密数据：" + new String(buf));

        dispatchPayload(handlerType, buf, infoStr);
    }

    /**
     * @param buf         :解码后字节数据
     * @param handlerType :数据类型
     * @param infoStr     :提示文本
     */
    private void dispatchPayload(String handlerType, byte[] buf, String infoStr) {
        // Type names match case-sensitively. A type other than APP, URL or EXT_URL produces no
        // action.
        if (handlerType.equals("APP")) {

            Map<String, Object> map = JsonUtil.jsonToMap(new String(buf));

            // A missing cmd or id becomes an empty string. A cmd that matches no branch, including
            // the empty one, does nothing.
            String cmd = (map.get("cmd") == null ? "" : map.get("cmd"))
                    .toString();
            String id = (map.get("id") == null ? "" : map.get("id")).toString();
            Logger.log("", "cmd=" + cmd + ", id=" + id);

            // Page commands pass the id under a per-screen key: hosID, departmentID or articleID.
            if (cmd.equals("hospitalPage")) {
                Bundle b = new Bundle();
                b.putString("hosID", id);
                startActivity(new Intent(getActivity(),
                        HospitalMainPageActivity.class).putExtras(b));
            } else if (cmd.equals("departmentPage")) {
                Bundle b = new Bundle();
                b.putString("departmentID", id);
                startActivity(new Intent(getActivity(),
                        DeptmentMainActivity.class).putExtras(b));
            } else if (cmd.equals("doctorPage")) {
                // Doctor and user pages open no screen here. They go through addFriend with the id
                // and the command name.
                addFriend(id, cmd);
            } else if (cmd.equals("userPage")) {
                addFriend(id, cmd);
            } else if (cmd.equals("article")) {
                Bundle b = new Bundle();
                b.putString("articleID", id);
                startActivity(new Intent(getActivity(),
                        ArticaleActivity.class).putExtras(b));
            } else if (cmd.equals("doctorWork")) {
                // 以下命令在此不做处理
            } else if (cmd.equals("doctorBalance")) {

            } else if (cmd.equals("doctorExpsGift")) {

            } else if (cmd.equals("doctorReferralReward")) {

            } else if (cmd.equals("orderBedManage")) {

            } else if (cmd.equals("transfer")) {

            } else if (cmd.equals("ordersDetail")) {

            } else if (cmd.equals("ordersExecute")) {

            } else if (cmd.equals("searchDoctor")) {
                // This command and the ones after it open screens without extras, so id is not
                // used.
                startActivity(new Intent(getActivity(),
                        FindDoctorMainActivity.class));
            } else if (cmd.equals("bedApply")) {
                startActivity(new Intent(getActivity(),
                        BookBedActivity.class));
            } else if (cmd.equals("userOrders")) {
                startActivity(new Intent(getActivity(),
                        MyOrdersMainActivity.class));
            } else if (cmd.equals("userBalance")) {

                startActivity(new Intent(getActivity(),
                        MyBalanceActivity.class));
            } else if (cmd.equals("userPoint")) {
                startActivity(new Intent(getActivity(),
                        MyPointsActivity.class));
            } else if (cmd.equals("userReferralReward")) {
                startActivity(new Intent(getActivity(),
                        RecommendedAwardsActivity.class));
            }
        } else if (handlerType.equals("URL")) {

            String url = new String(buf);

            startActivity(new Intent(getActivity(),
                    WebViewActivity.class).putExtra("URL", url));
        } else if (handlerType.equals("EXT_URL")) {

            String url = new String(buf);

            Intent intent = new Intent();
            // The literal is the value of Intent.ACTION_VIEW, so the system picks an app outside
            // this one to view the URI.
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // When no installed app handles the URI, the exception is only logged and the user
            // sees nothing.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.log("", "no activity for url: " + url);
            }
        }
    }

    private void addFriend(String id, String cmd) {
        showProgressDialog("扫描完成，正在添加好友中……");
        AddFriendThread addFriendThread = new AddFriendThread(
                HomePageFragment.this, id, cmd);
        addFriendThread.start();
    }

    /**
     * Replaced on every showProgressDialog call, so hideProgressDialog closes only the most recent
     * dialog.
     */
    LoadingDialogHelper progressDialog = null;

    private void showProgressDialog(String infoStr) {
        progressDialog = new LoadingDialogHelper(
                getActivity(), infoStr, true);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // The check covers a call made before any dialog was shown. The reference is kept after
        // dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    private final Handler delayHandler = new PageSwitchHandler(this);

    /**
     * new Handler() with no argument binds to the Looper of the thread that constructs the
     * fragment, and posted tasks run there.
     */
    private Handler autoScrollHandler = new Handler();
    private Runnable autoScrollTask = new AutoScrollRunnable(this);

    /**
     * These accessors return the live field objects, not copies, to code that holds a fragment
     * reference.
     */
    public static Handler getPageHandler(HomePageFragment fragment) {
        return fragment.pageHandler;
    }

    public static Handler getAutoScrollHandler(HomePageFragment fragment) {
        return fragment.autoScrollHandler;
    }

    public static Runnable getAutoScrollTask(HomePageFragment fragment) {
        return fragment.autoScrollTask;
    }

    public static Handler getDelayHandler(HomePageFragment fragment) {
        return fragment.delayHandler;
    }

    /**
     * Post-increment: from the start value 2 it returns 2 and leaves currentPage at 3.
     */
    public static int nextPage(HomePageFragment fragment) {
        return fragment.currentPage++;
    }

    public static int getCurrentPage(HomePageFragment fragment) {
        return fragment.currentPage;
    }

    public static void setCurrentPage(HomePageFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
    }

    public static List<Map<String, Object>> getDataList(HomePageFragment fragment) {
        return fragment.dataList;
    }

    public static BannerPagerAdapter getAdapter(HomePageFragment fragment) {
        return fragment.bannerAdapter;
    }

    public static void dismissProgress(HomePageFragment fragment) {
        fragment.hideProgressDialog();
    }

    public static ViewPager getViewPager(HomePageFragment fragment) {
        return fragment.viewPager;
    }

    public static LinearLayout getDotLayout(HomePageFragment fragment) {
        return fragment.dotLayout;
    }

    public static ImageView[] getDots(HomePageFragment fragment) {
        return fragment.dots;
    }

    /**
     * Replaces the whole array. getDots returns null until this has been called.
     */
    public static void setDots(HomePageFragment fragment, ImageView[] dots) {
        fragment.dots = dots;
    }

    public static FirstImageFadeListener getHelper(HomePageFragment fragment) {
        return fragment.helper;
    }

    /**
     * Gives outside code the same decode-and-dispatch path that scanned codes use.
     */
    public static void handleBanner(HomePageFragment fragment, Map<String, Object> map, String infoStr) {
        fragment.handleEncodedPayload(map, infoStr);
    }
}
