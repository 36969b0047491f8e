/*
 * Hosts two tabs, wardmates and doctors, in one retained fragment. The child fragments are built
 * once in onCreate, and because the instance is retained they survive configuration changes while
 * the view is rebuilt. onCreateView restores the tab index, checks the matching radio button and
 * hands the fragments, container id, radio group and index to FriendTabController.
 * onSaveInstanceState records which tab is checked as 0 or 1.
 */
package com.brarevik.yimi.patient.ui.friend;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FriendTabController;
import unnamed.Logger;

public class FriendFragment extends Fragment {

    private View rootView;
    private Activity activity;

    public List<Fragment> fragments = new ArrayList<Fragment>();
    private FriendTabController pagerAdapter;

    private RadioGroup tabGroup;
    private RadioButton wardmateTab, doctorTab;

    private int currentIndex = 0;

    private boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Order matters: index 0 is the wardmate tab and 1 the doctor tab, matching selectTab and
        // onSaveInstanceState.
        fragments.add(new WardmateFragment());
        fragments.add(new DoctorFragment());
        currentIndex = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_friends, container, false);

        activity = getActivity();

        tabGroup = (RadioGroup) rootView.findViewById(R.id.tab_group);
        wardmateTab = (RadioButton) rootView.findViewById(R.id.tab1);
        doctorTab = (RadioButton) rootView.findViewById(R.id.tab2);

        // A saved index overrides the retained value. A missing key falls back to 0.
        if (null != savedInstanceState) {
            currentIndex = savedInstanceState.getInt("index", 0);
        }

        // The tab is checked before the controller is built, so the radio group already matches
        // currentIndex when the controller receives it.
        selectTab(currentIndex);

        pagerAdapter = new FriendTabController(this, fragments,
                R.id.tab_content, tabGroup, currentIndex);

        initialized = true;
        Logger.log("","onCreateView();");
        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        // doctorTab stays null until onCreateView runs, and then the stored currentIndex is saved
        // unchanged. Example: with the doctor tab checked, 1 is saved.
        if (doctorTab != null) {
            currentIndex = doctorTab.isChecked() ? 1 : 0;
        }
        outBundle.putInt("index", currentIndex);
    }


    /**
     * Any value other than 0 or 1 checks nothing.
     */
    private void selectTab(int type) {
        switch (type) {
            case 0:
                wardmateTab.setChecked(true);
                break;
            case 1:
                doctorTab.setChecked(true);
                break;
        }
    }

    /**
     * Returns null until onCreateView has run.
     */
    public FriendTabController getPagerAdapter() {
        return pagerAdapter;
    }
}
