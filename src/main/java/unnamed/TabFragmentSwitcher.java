/*
 * Switches the child fragments of a CaseHistoryFragment when a RadioGroup button is checked; the
 * button at child index i selects list entry i. Each tab lives in the parent's child
 * FragmentManager under the tag "SubTag"+i. A tab is looked up by that tag first, added if not yet
 * added, then shown while every other list entry is hidden. After each switch, and once from the
 * constructor, message 10 goes through TabSwitchHandler, which later calls refreshCurrentFragment
 * to reload the visible tab's data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.brarevik.yimi.patient.ui.casehistory.BaseInfoFragment;
import com.brarevik.yimi.patient.ui.casehistory.CaseHistoryFragment;
import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;

import java.util.List;

//切换器
public class TabFragmentSwitcher implements RadioGroup.OnCheckedChangeListener {

    //成员
    private List<Fragment> fragments;
    /**
     * Index of the tab last shown. It is set by the constructor and updated by showFragment.
     */
    private int selectedIndex = 0;
    private int containerId;
    private CaseHistoryFragment parentFragment;
    private RadioGroup radioGroup;
    private Fragment currentFragment;
    /**
     * Created during field initialisation with no Looper argument, so it binds to the constructing
     * thread's Looper, which must exist.
     */
    private Handler handler = new TabSwitchHandler(this);
    /**
     * Optional; when it is not null, it is told about every switch after the fragments are shown.
     */
    private TabSelectListener listener;

    //构造函数
    public TabFragmentSwitcher(CaseHistoryFragment parentFragment, List<Fragment> fragments, int containerId, RadioGroup radioGroup, int selectedIndex) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.parentFragment = parentFragment;
        this.containerId = containerId;
        this.selectedIndex = selectedIndex;
        // The tag lookup reuses a fragment that the child FragmentManager already holds, instead
        // of the list entry.
        currentFragment = this.parentFragment.getChildFragmentManager().findFragmentByTag("SubTag" + selectedIndex);
        if (currentFragment == null)
            currentFragment = fragments.get(selectedIndex);
        if (!currentFragment.isAdded()) {
            this.parentFragment.getChildFragmentManager().beginTransaction().add(containerId, currentFragment, "SubTag" + selectedIndex).commit();
        } else {
            this.parentFragment.getChildFragmentManager().beginTransaction().show(currentFragment).commit();
        }
        radioGroup.setOnCheckedChangeListener(this);
        // arg1 carries the starting index; the refresh runs when the Looper handles the message,
        // which is after this constructor returns.
        handler.sendMessage(handler.obtainMessage(10, selectedIndex, 0));
    }

    //选了一个RadioButton后要做的事
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Child order must match the list. For example, checking the third child gives i = 2, the
        // tag "SubTag2" and, on refresh, UploadListFragment.loadList.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                currentFragment = parentFragment.getChildFragmentManager().findFragmentByTag("SubTag" + i);
                if (currentFragment == null) {
                    currentFragment = fragments.get(i);
                }
                if (!currentFragment.isAdded()) {
                    parentFragment.getChildFragmentManager().beginTransaction().add(containerId, currentFragment, "SubTag" + i).commit();
                } else {
                    parentFragment.getChildFragmentManager().beginTransaction().show(currentFragment).commit();
                }
                // Hides the other list entries and stores i in selectedIndex, which the refresh
                // reads when the message is handled.
                showFragment(i);
                if (listener != null)
                    listener.onTabSelected(group, checkedId, i);
                Message msg = handler.obtainMessage();
                msg.what = 10;
                msg.arg1 = i;
                handler.sendMessage(msg);//发送给tab的handler
            }
        }
    }

    final void refreshCurrentFragment(int selectedTabIndex) {
        // The tab is chosen by the stored selectedIndex, and the current fragment is cast to that
        // tab's type; indexes other than 0 to 2 refresh nothing.
        switch (getSelectedIndex()) {
            case 0:
                ((BaseInfoFragment) getCurrentFragment()).loadBaseInfo();
                break;
            case 1:
                ((DiagnosisRecordFragment) getCurrentFragment()).reload();
                break;
            case 2:
                ((UploadListFragment) getCurrentFragment()).loadList();
                break;
            default:
                break;
        }//end of switch
    }

    //hide other items
    private void showFragment(int selectedIndex) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (selectedIndex == i) {
                // Each show or hide is its own committed transaction.
                parentFragment.getChildFragmentManager().beginTransaction().show(fragment).commit();
            } else {
                parentFragment.getChildFragmentManager().beginTransaction().hide(fragment).commit();
            }
        }
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Fragment getCurrentFragment() {
        // Uses the same lookup as a switch: the tagged fragment if there is one, otherwise the
        // list entry.
        Fragment fragment = parentFragment.getChildFragmentManager().findFragmentByTag("SubTag" + selectedIndex);
        return fragment == null ? fragments.get(selectedIndex) : fragment;
    }
}
