/*
 * Base activity that registers each instance with ActivityStackManager for its lifetime and
 * reports resume and pause to XGPushManager. It also forwards activity results to nested
 * fragments. The request code carries a top-level fragment index in its upper 16 bits:
 * onActivityResult picks that fragment, and dispatchActivityResult walks its child fragments
 * depth-first, handing each one the lower 16 bits.
 */
package com.brarevik.yimi.patient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import unnamed.ActivityStackManager;

/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the pop and unsubscribe in onDestroy; a subclass must call super.onCreate
        // for the instance to be tracked.
        ActivityStackManager.getInstance().push(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        XGPushManager.onActivityStarted(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().pop(this);
        ActivityStackManager.getInstance().unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The support library stores the fragment's position plus one in the upper 16 bits, and
        // zero means nothing is forwarded. Example: 0x00020005 gives 2, decremented to 1, so the
        // second fragment is chosen.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // A missing fragment list or an out-of-range index ends the method without forwarding.
            if (fragmentManager.getFragments() == null || index < 0
                    || index >= fragmentManager.getFragments().size()) {
                return;
            }

            Fragment fragment = fragmentManager.getFragments().get(index);
            if (fragment != null) {
                // Only the children and their descendants are called here; the top-level fragment
                // itself is not.
                List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
                if (childFragments != null) {
                    for (Fragment childFragment : childFragments) {
                        if (childFragment != null) {
                            dispatchActivityResult(childFragment, requestCode, resultCode, data);
                        }
                    }
                }
            }
        }
    }

    /**
     * 递归调用，对所有子Fragment生效
     *
     * @param fragment    当前Fragment
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回结果
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Masking restores the code the fragment passed, e.g. 0x00020005 becomes 5; the recursion
        // below then visits every non-null descendant.
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    dispatchActivityResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
    }
}
