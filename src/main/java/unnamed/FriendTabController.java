/*
 * Switches the child fragments of a FriendFragment when a RadioGroup button is checked. The
 * button's index picks the fragment, which is added to the container under the tag "SubTag" plus
 * that index if it is not added yet. It is then shown while every other list entry is hidden.
 * After each switch the controller tells an optional TabChangeListener and posts message 10 to
 * TabSwitchHandler2, which calls refreshCurrentFragment to reload the newly shown list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.brarevik.yimi.patient.ui.friend.FriendFragment;
import com.brarevik.yimi.patient.ui.friend.WardmateFragment;

import java.util.List;

public class FriendTabController implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments;
    private FriendFragment friendFragment;
    private RadioGroup radioGroup;
    private int containerId;
    private Fragment currentFragment;
    private int currentIndex = 0;
    private TabChangeListener tabListener;
    /**
     * Handler's no-argument constructor binds it to the looper of the thread that builds this
     * controller.
     */
    private Handler handler = new TabSwitchHandler2(this);

    public FriendTabController(FriendFragment friendFragment, List<Fragment> fragments,
                               int containerId, RadioGroup radioGroup, int initialIndex) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.friendFragment = friendFragment;
        this.containerId = containerId;
        // A fragment already registered under the tag, such as one the fragment manager restored,
        // is used before the list entry.
        currentFragment = this.friendFragment.getChildFragmentManager().findFragmentByTag("SubTag" + initialIndex);
        if (currentFragment == null) {
            currentFragment = fragments.get(initialIndex);
        }
        // Adds the fragment once and afterwards only shows it, because adding a fragment that is
        // already added throws.
        if (!currentFragment.isAdded()) {
            this.friendFragment
                    .getChildFragmentManager().beginTransaction()
                    .add(containerId, currentFragment, "SubTag" + initialIndex)
                    .commit();
        } else {
            this.friendFragment
                    .getChildFragmentManager().beginTransaction()
                    .show(currentFragment).commit();
        }
        showFragment(initialIndex);
        // The listener is registered after the initial fragment is shown, so setup itself never
        // runs onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // Buttons are matched by their position among the group's children, so child i must
            // correspond to fragments.get(i); checking the second child shows fragments.get(1).
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                // 从指定的fragmentManager中找到指定的Fragment
                currentFragment = this.friendFragment
                        .getChildFragmentManager().findFragmentByTag("SubTag" + i);
                if (currentFragment == null) {
                    currentFragment = fragments.get(i);
                }
                if (!currentFragment.isAdded()) {
                    this.friendFragment
                            .getChildFragmentManager().beginTransaction()
                            .add(containerId, currentFragment, "SubTag" + i)
                            .commit();
                } else {
                    this.friendFragment
                            .getChildFragmentManager().beginTransaction()
                            .show(currentFragment).commit();
                }
                showFragment(i);
                if (tabListener != null) {
                    tabListener.onTabChanged(group, checkedId, i);
                }
                // The refresh is queued on the handler instead of being called here, so it runs
                // after this callback returns.
                Message msg = handler.obtainMessage();
                msg.what = 10;
                msg.arg1 = i;
                handler.sendMessage(msg);
            }
        }
    }

    final void refreshCurrentFragment(int tab) {
        // Picks the fragment type by the current index that showFragment set. Index 0 is cast to
        // WardmateFragment and 1 to DoctorFragment, and other indexes do nothing, so the list must
        // keep that order.
        switch (getCurrentIndex()) {
            case 0:
                ((WardmateFragment) getCurrentFragment()).refreshFriends();
                break;
            case 1:
                ((DoctorFragment) getCurrentFragment()).refreshFriends();
                break;
            default:
                break;
        }
    }

    private void showFragment(int index) {
        // Shows the entry at index and hides every other list entry, each in its own committed
        // transaction, then records index as current.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (index == i) {
                this.friendFragment.getChildFragmentManager().beginTransaction().show(fragment).commit();
            } else {
                this.friendFragment.getChildFragmentManager().beginTransaction().hide(fragment).commit();
            }
        }
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

}
