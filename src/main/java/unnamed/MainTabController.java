/*
 * Keeps one fragment per RadioGroup child in a shared container and switches between them when a
 * radio button is checked. Each fragment is looked up by the tag "Tag" plus its index, falling
 * back to the supplied list; it is added on first use and shown after that, while the others are
 * hidden. After a switch, message 10 goes to a TabSwitchHandler3, which calls handleTabAction
 * later to set the title bar and reload the new tab's data. The static setupTitleBar configures
 * the shared toolbar and rewires its buttons.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevik.yimi.patient.R;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.casehistory.BaseInfoFragment;
import com.brarevik.yimi.patient.ui.casehistory.CaseHistoryFragment;
import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;
import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.brarevik.yimi.patient.ui.friend.FriendFragment;
import com.brarevik.yimi.patient.ui.friend.WardmateFragment;
import com.brarevik.yimi.patient.ui.main.MainActivity;
import com.brarevik.yimi.patient.ui.mine.MineFragment;

import java.util.List;

public class MainTabController implements RadioGroup.OnCheckedChangeListener {
    /**
     * Kept in step with the RadioGroup children: child i is tab i and fragments.get(i) is its
     * fragment, so the list needs the same order and at least as many entries.
     */
    private List<Fragment> fragments;
    private RadioGroup radioGroup;
    private MainActivity activity;
    private TabChangeListener2 tabListener;
    private Fragment currentFragment;
    /**
     * Set only by showFragment; getCurrentFragment and handleTabAction read it, and it stays 0
     * after construction even when init differs.
     */
    private int currentIndex = 0;
    /**
     * Static, so these hold the toolbar buttons of whichever activity called setupTitleBar last.
     */
    public static ImageButton leftButton, rightButton;
    private Handler handler;
    private int containerId;

    public MainTabController(MainActivity activity, List<Fragment> fragments,
                             int contentId, RadioGroup radioGroup, int init) {
        this.handler=new TabSwitchHandler3(this);
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        containerId = contentId;
        // A fragment restored under "Tag"+init is reused and shown; otherwise the list entry is
        // added under that tag. Only the init tab is touched here.
        currentFragment = this.activity.getSupportFragmentManager().findFragmentByTag("Tag" + init);
        if (currentFragment == null) {
            currentFragment = this.fragments.get(init);
        }
        if (!currentFragment.isAdded()) {
            this.activity.getSupportFragmentManager().beginTransaction().add(contentId, this.fragments.get(init), "Tag" + init).commit();
        } else {
            this.activity.getSupportFragmentManager().beginTransaction().show(currentFragment).commit();
        }
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The image loader's memory cache is dropped on every tab switch, before the new tab is
        // shown.
        ImageLoader.getInstance().clearMemoryCache();
        // The loop turns checkedId into a child position; checking the third radio button, for
        // example, gives i = 2 and the tag "Tag2".
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                try {
                    // getFragmentManager() of a fragment that is not added can return null, so the
                    // exception is caught and the list entry is used instead.
                    currentFragment = getCurrentFragment().getFragmentManager().findFragmentByTag("Tag" + i);
                } catch (Exception e) {
                    currentFragment = null;
                }
                if (currentFragment == null) {
                    currentFragment = fragments.get(i);
                }
                if (!currentFragment.isAdded()) {
                    this.activity.getSupportFragmentManager().beginTransaction().add(containerId, fragments.get(i), "Tag" + i).commit();
                } else {
                    this.activity.getSupportFragmentManager().beginTransaction().show(currentFragment).commit();
                }
                // showFragment records i as currentIndex before the message is posted, and
                // handleTabAction relies on that index through getCurrentFragment.
                showFragment(i);
                if (tabListener != null) {
                    tabListener.onTabChanged(group, checkedId, i);
                }
                // The per-tab action is posted rather than called, so it runs on a later pass of
                // the looper that built the controller's handler, after this callback returns.
                Message message = this.handler.obtainMessage();
                message.what = 10;
                message.arg1 = i;
                this.handler.sendMessage(message);
            }
        }
    }

    /**
     * Sets the title bar for the given tab and refreshes its visible inner page. The current
     * fragment is cast to the type expected at each position: CaseHistoryFragment for 1,
     * FriendFragment for 2 and MineFragment for 3. A list in another order throws here, and
     * TabSwitchHandler3 swallows the exception.
     */
    void handleTabAction(int currentIndex) {
        switch (currentIndex) {
            case 0:
                // Only tab 0 passes a fragment, and "new_home" makes setupTitleBar show the home
                // title layout instead of the text title.
                MainTabController.setupTitleBar(activity, fragments.get(0), "new_home", "", "");
                break;
            case 1:
                MainTabController.setupTitleBar(activity, null, "约床", "", "");

                if(((CaseHistoryFragment) getCurrentFragment()).getTabManager()!=null){
                    switch(((CaseHistoryFragment) getCurrentFragment()).getTabManager().getSelectedIndex()){
                        case 0:
                            ((BaseInfoFragment)((CaseHistoryFragment) getCurrentFragment()).getTabManager().getCurrentFragment()).loadBaseInfo();
                            break;
                        case 1:
                            ((DiagnosisRecordFragment)((CaseHistoryFragment) getCurrentFragment()).getTabManager().getCurrentFragment()).reload();
                            break;
                        case 2:
                            ((UploadListFragment)((CaseHistoryFragment) getCurrentFragment()).getTabManager().getCurrentFragment()).loadList();
                        default:
                            break;
                    }
                }
                break;
            case 2:
                MainTabController.setupTitleBar(activity, null, "消息 ", "", "");

                if(((FriendFragment) getCurrentFragment()).getPagerAdapter()!=null){
                    switch(((FriendFragment) getCurrentFragment()).getPagerAdapter().getCurrentIndex()){
                        case 0:
                            ((WardmateFragment)((FriendFragment) getCurrentFragment()).getPagerAdapter().getCurrentFragment()).refreshFriends();
                            break;
                        case 1:
                            ((DoctorFragment)((FriendFragment) getCurrentFragment()).getPagerAdapter().getCurrentFragment()).refreshFriends();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 3:
                // Only tab 3 gets a right button; its "settings" action opens SettingActivity
                // through TitleBarActionListener.
                MainTabController.setupTitleBar(activity, null, "我的 ", "", "settings");
                ((MineFragment) getCurrentFragment()).loadUserInfo();
                break;
            default:
                break;
        }

    }

    /**
     * Issues a separate show or hide transaction for each fragment. For example, with four
     * fragments and position 1, the fragment tagged Tag1 is shown and those tagged Tag0, Tag2 and
     * Tag3 are hidden.
     */
    private void showFragment(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag("Tag" + i);
            if (fragment == null) {
                fragment = fragments.get(i);
            }
            if (position == i) {
                activity.getSupportFragmentManager().beginTransaction().show(fragment).commit();
            } else {
                activity.getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        }
        currentIndex = position;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Fragment getCurrentFragment() {
        // The manager's fragment under this tag is preferred because, after the activity is
        // recreated, it can be a restored instance rather than the list entry.
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag("Tag" + currentIndex);
        if (fragment == null) {
            fragment = fragments.get(currentIndex);
        }
        return fragment;
    }

    public void setTabListener(TabChangeListener2 tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Configures the toolbar of any activity whose layout has these view ids. left accepts "",
     * "back" or "QRcode", and right accepts "", "add", "comment" or "settings"; any other value
     * leaves that button's look unchanged. Listeners are replaced on every call, so the last call
     * decides what each button does.
     */
    public static void setupTitleBar(final Activity activity, final Fragment fragment, String title,
                                     final String left, final String right) {
        TextView titleTextView = (TextView) activity.findViewById(R.id.toolbar_title);
        LinearLayout homePageTitle = (LinearLayout) activity.findViewById(R.id.layout_home_titile);
        final TextView tv_search = (TextView) activity.findViewById(R.id.textView1);
        ImageButton scan = (ImageButton) activity.findViewById(R.id.button_sacn);
        ImageButton search = (ImageButton) activity.findViewById(R.id.imageButton_search);
        final Button button = (Button) activity.findViewById(R.id.buttonhidesuggest);
        if ("new_home".equals(title)) {
            homePageTitle.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
            homePageTitle.setVisibility(View.GONE);
        }

        button.setOnClickListener(new HideButtonOnClickListener(button));

        leftButton = (ImageButton) activity.findViewById(R.id.toolbar_left_button);
        rightButton = (ImageButton) activity.findViewById(R.id.toolbar_right_button);
        // left and right are used as the receiver of equals, so callers pass "" for no button,
        // never null.
        if (left.equals("")) {
            leftButton.setVisibility(View.GONE);
        } else if (left.equals("back")) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(R.mipmap.icon_back);
        } else if (left.equals("QRcode")) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(R.mipmap.icon_scan);
        }
        // For "add" the button keeps its current visibility and background, yet still gets a
        // listener below that opens the add dialog.
        if (right.equals("")) {
            rightButton.setVisibility(View.GONE);
        } else if (right.equals("add")) {
            // add 时保持右侧按钮不变
        } else if (right.equals("comment")) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.mipmap.info_btn_default);

        } else if (right.equals("settings")) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.mipmap.setting);
        }


        leftButton.setOnClickListener(new TitleBarBackOrScanListener(left, activity, fragment));
        // The scan and search buttons are rewired on every call, whatever the title; the scan
        // listener casts the passed fragment to HomeFragment when clicked.
        scan.setOnClickListener(new HomeScanClickListener(fragment));

        // The search text is read from tv_search when the button is clicked, not now.
        search.setOnClickListener(new SearchClickListener(tv_search));
        rightButton.setOnClickListener(new TitleBarActionListener(right, activity));

    }


}
