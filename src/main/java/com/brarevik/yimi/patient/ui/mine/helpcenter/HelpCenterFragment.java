/*
 * Lists seven help-center topics as clickable rows and opens HelpCenterDetailActivity for the one
 * tapped. onCreateView inflates the layout and registers this fragment as the click listener of
 * every row. onClick maps the row's view id to an item number from 41 to 47, puts it in a Bundle
 * under "item", and starts the detail activity with it. The detail screen uses that number both to
 * choose its title and as the article id.
 */
package com.brarevik.yimi.patient.ui.mine.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarevik.yimi.patient.R;

import unnamed.HelpCenterFragmentHandler;

/**
 * 帮助中心界面fragment
 */
public class HelpCenterFragment extends Fragment implements View.OnClickListener {
    /**
     * The row views are kept so that each one can be given this fragment as its click listener.
     */
    private RelativeLayout helpCenterItem1, helpCenterItem2, helpCenterItem3,
            helpCenterItem4, helpCenterItem5, helpCenterItem6, helpCenterItem7;
    private Handler handler = new HelpCenterFragmentHandler(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Inflating with true would give the view a parent twice.
        View view = inflater.inflate(R.layout.fragment_helpcenter, container, false);
        helpCenterItem1 = (RelativeLayout) view.findViewById(R.id.relativelayout_helpcenter_item1);
        helpCenterItem1.setOnClickListener(this);
        helpCenterItem2 = (RelativeLayout) view.findViewById(R.id.relativelayout_helpcenter_item2);
        helpCenterItem2.setOnClickListener(this);
        helpCenterItem3 = (RelativeLayout) view.findViewById(R.id.relativelayout_helpcenter_item3);
        helpCenterItem3.setOnClickListener(this);
        helpCenterItem4 = (RelativeLayout) view.findViewById(R.id.relativelayout_helpcenter_item4);
        helpCenterItem4.setOnClickListener(this);
        helpCenterItem5 = (RelativeLayout) view.findViewById(R.id.relativelayout_helpcenter_item5);
        helpCenterItem5.setOnClickListener(this);
        helpCenterItem6 = (RelativeLayout) view.findViewById(R.id.relativelayout_helpcenter_item6);
        helpCenterItem6.setOnClickListener(this);
        helpCenterItem7 = (RelativeLayout) view.findViewById(R.id.relativelayout_helpcenter_item7);
        helpCenterItem7.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Each row maps to a fixed number: row 1 to 41, row 2 to 42, and so on up to row 7 to 47.
        // Changing a number here also changes which title and article HelpCenterDetailActivity
        // shows, since it switches on the same values. Every view registered with this listener
        // matches a case, so the bundle always carries an item.
        switch (v.getId()) {
            case R.id.relativelayout_helpcenter_item1:
                System.out.println("click relativelayout_helpcenter_item1");
                bundle.putInt("item", 41);
                break;
            case R.id.relativelayout_helpcenter_item2:
                System.out.println("click relativelayout_helpcenter_item2");
                bundle.putInt("item", 42);
                break;
            case R.id.relativelayout_helpcenter_item3:
                System.out.println("click relativelayout_helpcenter_item3");
                bundle.putInt("item", 43);
                break;
            case R.id.relativelayout_helpcenter_item4:
                System.out.println("click relativelayout_helpcenter_item4");
                bundle.putInt("item", 44);
                break;
            case R.id.relativelayout_helpcenter_item5:
                System.out.println("click relativelayout_helpcenter_item5");
                bundle.putInt("item", 45);
                break;
            case R.id.relativelayout_helpcenter_item6:
                System.out.println("click relativelayout_helpcenter_item6");
                bundle.putInt("item", 46);
                break;
            case R.id.relativelayout_helpcenter_item7:
                System.out.println("click relativelayout_helpcenter_item7");
                bundle.putInt("item", 47);
                break;
        }
        // putExtras copies the bundle's entries into the intent, and the detail activity is
        // started from the fragment's host activity.
        Intent intent = new Intent(getActivity(), HelpCenterDetailActivity.class).putExtras(bundle);
        startActivity(intent);
    }
}
