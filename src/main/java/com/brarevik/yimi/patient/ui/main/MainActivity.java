/*
 * Hosts the four-tab main screen. onCreate sets up ShareSDK, the custom title bar, image loader
 * sizing, the phone-state permission on API 23 and up, and Tencent XG push registration. It then
 * builds the Home, BookingBed, Message and Mine fragments in tab order. The restored tab index is
 * applied to the radio buttons through selectTab and handed to MainTabController, which is kept in
 * a static field and from then on owns the current index. onSaveInstanceState and onResume read
 * the index back from the controller, and onDestroy unregisters push and clears the image loader's
 * disk cache.
 */
package com.brarevik.yimi.patient.ui.main;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;
import com.brarevik.yimi.patient.ui.homepage.HomeFragment;
import com.brarevik.yimi.patient.ui.message.MessageFragment;
import com.brarevik.yimi.patient.ui.mine.MineFragment;
import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.util.ThisAPP;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DebugTabChangeListener;
import unnamed.ImageOptions;
import unnamed.Logger;
import unnamed.BookingBedCallback;
import unnamed.MainActivityHandler;
import unnamed.MainTabController;
import unnamed.PushRegisterCallback;

public class MainActivity extends BaseActivity {

    private final float ratio = 0.75f;

    /**
     * The list order defines the tab indices 0 to 3 that selectTab and the onResume switch rely
     * on.
     */
    public List <Fragment> fragments = new ArrayList <> ();

    /**
     * Read only in onCreate, where it is restored from the "index" key (default 0); afterwards the
     * controller tracks the live index.
     */
    private int currentIndex = 0;
    private RadioGroup tabGroup;
    private RadioButton homeTab;
    private RadioButton bookingTab;
    private RadioButton messageTab;
    private RadioButton mineTab;
    private boolean created = true;

    private ImageButton actionButton;


    /**
     * The same instance that is added at position 1 of fragments.
     */
    public BookingBedFragment bookingFragment;



    /**
     * Exposed through the static getParams and setParams, which hand out and replace the field
     * itself.
     */
    private Map <String, Object> params = new HashMap <String, Object> ();

    /**
     * Static, so every MainActivity instance shares it, and each onCreate replaces the controller
     * built by an earlier instance.
     */
    public static MainTabController tabController;

    private final int maxCount = 10;

    public BookingBedCallback tabListener;

    private Handler handler = new MainActivityHandler(this);

    public void setTabListener(BookingBedCallback listener){

        this.tabListener = listener;

    }

    public static Map getParams(MainActivity mainActivity) {
        return mainActivity.params;
    }

    public static Map setParams(MainActivity mainActivity, Map params) {
        mainActivity.params = params;
        return params;
    }

    public static ImageButton getActionButton(MainActivity mainActivity) {
        return mainActivity.actionButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // ShareSDK must be initialised before any share call made from the tabs.
        ShareSDK.initSDK(this);

        // requestWindowFeature must come before setContentView, or Android throws; setFeatureInt
        // can only attach title_bar after the content view exists.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.activity_main);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);

        // The action button lives in the custom title layout, so it can only be found after
        // setFeatureInt.
        actionButton = (ImageButton) findViewById(R.id.title_bar_action_button);


        // Besides logging, this initialises the image loader with the screen size, before any
        // fragment loads images.
        reportScreenSize();



        // checkSelfPermission and requestPermissions exist only from API 23.
        if(android.os.Build.VERSION.SDK_INT >= 23){

            requestPhonePermission();

        }

////信鸽推送
        XGPushConfig.enableDebug(this, ThisAPP.appInitialized);

        String accessId = PublicParams.pushAccount;

        XGPushManager.registerPush(getApplicationContext(), accessId, new PushRegisterCallback(this));
        // Registration reports through PushRegisterCallback, so the token read here may still be
        // empty or "0"; in that case the tag is skipped on this launch.
        String token = XGPushConfig.getToken(this);

        if (!TextUtils.isEmpty(token) && !"0".equals(token)) {
            XGPushManager.setTag(this, "gxwj");
        }
        Logger.info("TPush", "onSuccess---token=" + token);

        fragments.add(new HomeFragment());

        bookingFragment = new BookingBedFragment();

        fragments.add(bookingFragment);
            fragments.add(new MessageFragment());
        fragments.add(new MineFragment());

        tabGroup = (RadioGroup) findViewById(R.id.main_tab_container);
        homeTab = (RadioButton) findViewById(R.id.tab_home);
        bookingTab = (RadioButton) findViewById(R.id.tab_booking);
        messageTab = (RadioButton) findViewById(R.id.tab_message);
        mineTab = (RadioButton) findViewById(R.id.tab_mine);


        // A non-null bundle means recreation, so the tab saved in onSaveInstanceState is restored.
        if(savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("index", 0);
        }

        // Checks the radio button before the controller exists; the controller receives the same
        // index directly.
        this.selectTab(currentIndex);

        tabController = new MainTabController(this,fragments,R.id.content_container,tabGroup,
          currentIndex);
        tabController.setTabListener(new DebugTabChangeListener(this));

created = true;

    }

    /**
     * The permission dialog is asynchronous. The result is rechecked in
     * onRequestPermissionsResult once the user answers.
     */
    private void requestPhonePermission() {



        // The list holds only permissions not yet granted, and code 123 must match the check in
        // onRequestPermissionsResult.
        int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);

        List <String> permissions = new ArrayList <String> ();

        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!permissions.isEmpty()) {
            requestPermissions(permissions.toArray(new String[permissions.size()]), 123);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored here.
        if (requestCode != 123) {
            return;
        }

       // Re-reads the actual permission state instead of grantResults, and shows a short toast
       // when it is still denied.
       int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);

        if(hasWriteContactsPermission!=PackageManager.PERMISSION_GRANTED){

            Toast.makeText(MainActivity.this,"没有权限",Toast.LENGTH_SHORT).show();
        }





    }

    /**
     * Report device screen dimensions in logcat
     */
    public void reportScreenSize() {
        @SuppressWarnings("deprecation")
        Display display = getWindowManager().getDefaultDisplay();
        @SuppressWarnings("deprecation")
        String size = display.getWidth() + "; " + display.getHeight();
        Logger.debug("device screen dimensions  ", size);
        // replacement for the deprecated method
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        String dim = width + "; " + height;
        Logger.debug("device screen dimensions  ", dim);
        // The width and height from getSize, not the deprecated getters, size the image loader.
        ImageOptions.initImageLoader(this.getApplicationContext(), width, height);
    }







    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the controller's index rather than currentIndex, so tab switches made after
        // onCreate survive recreation.
        outState.putInt("index", tabController.getCurrentIndex());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each tab sets its own title bar; only tab 0 passes its fragment, and tab 3 also reloads
        // the user info on every resume.
        switch (tabController.getCurrentIndex()) {
            case 0: // home fragment
                MainTabController.setupTitleBar(this, fragments.get(0),
                        "new_home", "", "");
                break;


            case 1: // booking fragment
                MainTabController.setupTitleBar(this, null, "约床", "", "add");




                break;
            case 2: // message fragment
                MainTabController.setupTitleBar(this, null, "消息 ", "", "");
                break;
            case 3: // mine fragment
                MainTabController.setupTitleBar(this, null, "我的 ", "", "settings");
                // The cast holds because index 3 of fragments is the MineFragment.
                MineFragment mineFragment = (MineFragment) tabController.getCurrentFragment();
                mineFragment.loadUserInfo();
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets later getIntent calls see the newest intent instead of the one that created the
        // activity.
        this.setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销之前注册的账号

        XGPushManager.unregisterPush(getApplicationContext());
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * Select tab
     *
     * @param index
     */
    public void selectTab(final int index) {
        // Any index outside 0 to 3 leaves the radio group unchanged.
        switch (index) {
            case 0:
                homeTab.setChecked(true);
                break;
            case 1:
                bookingTab.setChecked(true);
                break;
            case 2:
                messageTab.setChecked(true);
                break;
            case 3:
                mineTab.setChecked(true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the app to the home screen; the repeat-count check fires this once per press
        // even if the key is held. The back event is consumed here; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {


            goToHome();
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    private void goToHome() {

        // Launches the home screen without finishing this activity, so it stays in its task.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);

    }

    @Override
    public void onLowMemory() {
        // Exceptions from the loader are swallowed so that super.onLowMemory still runs.
        try {
            ImageLoader.getInstance().clearMemoryCache();
        } catch (Exception ex) {
        }
        super.onLowMemory();

    }

    @Override
    public void onTrimMemory(int level) {
        try {
            ImageLoader.getInstance().clearMemoryCache();
        } catch (Exception ex) {
        }
        super.onTrimMemory(level);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reads the "qrcode" extra only when the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            Logger.debug("MainActivity", "qrcode "
                    + intent.getExtras().getString("qrcode"));
        }
    }


}
