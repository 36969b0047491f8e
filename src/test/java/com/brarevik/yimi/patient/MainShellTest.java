/*
 * Robolectric tests of two home screens. The old MainActivity has a four-button radio bar that
 * swaps fragments. It keeps the picked tab when recreated and shows no permission toast once the
 * phone-state permission is granted. The v2 MainActivity has a three-button bar that drives a
 * ViewPager. On start it fetches a new token, which ends up in PublicParams.token and in the
 * "ThisAPP" preferences. Tests idle the main looper after each click or lifecycle step so posted
 * fragment work has run before they check anything.
 */
package com.brarevik.yimi.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;
import com.brarevik.yimi.patient.ui.homepage.HomeFragment;
import com.brarevik.yimi.patient.ui.main.MainActivity;
import com.brarevik.yimi.patient.ui.message.MessageFragment;
import com.brarevik.yimi.patient.ui.mine.MineFragment;
import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment;
import com.brarevik.yimi.patient.v2.ui.fragment.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Returns the first fragment in the manager's list that is added and not hidden, or null if
     * there is none.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void oldShellOpensWithFourTabsAndSwitches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work that setup posted, so the first fragment is in place before the checks.
        ShadowLooper.idleMainLooper();
        RadioGroup tabs = activity.findViewById(R.id.main_tab_container);
        assertEquals(4, tabs.getChildCount());
        // Each shell inflates only its own bar, so the v2 ids must be absent here.
        assertNull("no second tab bar", activity.findViewById(R.id.rbTab));
        assertNull(activity.findViewById(R.id.tv_home_search));
        assertTrue(shown(activity) instanceof HomeFragment);

        // Ends on the home tab, so the last step also checks switching back to the first fragment.
        int[] ids = {R.id.tab_booking, R.id.tab_message, R.id.tab_mine, R.id.tab_home};
        Class<?>[] expected = {BookingBedFragment.class, MessageFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            ((RadioButton) activity.findViewById(ids[i])).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(expected[i], shown(activity).getClass());
        }
    }

    @Test
    public void oldShellKeepsThePickedTabWhenRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) controller.get().findViewById(R.id.tab_message)).performClick();
        ShadowLooper.idleMainLooper();
        // recreate() saves state, destroys the activity and builds a new one; the restored visible
        // fragment must be the message tab, not home.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(controller.get()) instanceof MessageFragment);
    }

    @Test
    public void oldShellShowsNoPermissionToastWhenTheUserGrants() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Marks the permission granted in the shadow application too, so it agrees with the result
        // delivered below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The request the activity made during setup; its code and permission names are passed
        // back unchanged with a grant.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(ShadowToast.showedToast("没有权限"));
    }

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void v2ShellOpensWithThreeTabsAndRefreshesTheToken() {
        // TestServer matches the path without the query; the token "t9" is what the await below
        // looks for.
        TestServer.reply("/api/token/refresh", "{\"status\":200,\"token\":\"t9\"}");
        com.brarevik.yimi.patient.v2.ui.activity.MainActivity activity = Robolectric
                .buildActivity(com.brarevik.yimi.patient.v2.ui.activity.MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, activity.rbTab.getChildCount());
        assertNull("no second tab bar", activity.findViewById(R.id.main_tab_container));
        assertNull(activity.findViewById(R.id.linea_booking_bed));

        ((RadioButton) activity.findViewById(R.id.rbB)).performClick();
        ShadowLooper.idleMainLooper();
        // rbB selects page 1 and rbC page 2, since pager indexes start at 0.
        assertEquals(1, pager.getCurrentItem());
        ((RadioButton) activity.findViewById(R.id.rbC)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // The reply is handled off the main thread; await idles the main looper for up to ten
        // seconds until the token is set, then settles.
        TestServer.await(() -> "t9".equals(PublicParams.token));
        // The same token must also be stored under "Token" in the "ThisAPP" preferences.
        assertEquals("t9", activity.getSharedPreferences("ThisAPP", 0).getString("Token", ""));
    }
}
