/*
 * Opens SelectCommonActivity directly in its two modes and checks the lists it fills from canned
 * replies and the result it returns. In type 10 the user picks a province and then a city, and the
 * activity returns result 11 with the name and id. In type 12 the user picks a department
 * category, and it returns result 13; a failed status shows the server message as a toast. tap()
 * clicks rows by position through performItemClick with no row view, so the lists need no layout.
 */
package com.brarevik.yimi.patient.bookbed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.bookbed.SelectCommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * The component is set by package and class name. The type extra selects the mode the activity
     * opens in.
     */
    static SelectCommonActivity open(int type) {
        Intent intent = new Intent().setClassName("com.brarevik.yimi.patient", SelectCommonActivity.class.getName());
        return Robolectric.buildActivity(SelectCommonActivity.class, intent.putExtra("type", type)).setup().get();
    }

    static void tap(ListView list, int position) {
        // Passes a null view and uses the position as the id; this is enough for item listeners
        // that read only the position.
        list.performItemClick(null, position, position);
    }

    /** Type 10: provinces (after a location row), hot cities, a province's cities; a city returns result 11. */
    @Test
    public void addressPickReturnsCity() {
        // Three replies follow: one province, one hot city, and the cities of province 1.
        TestServer.reply("/api/common/locations", "{\"status\":200,\"data\":[{\"id\":1,\"name\":\"江苏\"}]}");
        TestServer.reply("/api/common/locations/hot_city", "{\"status\":200,\"data\":[{\"id\":9,\"name\":\"北京\"}]}");
        TestServer.reply("/api/common/locations/city/1", "{\"status\":200,\"data\":[{\"id\":32,\"name\":\"南京\"}]}");
        SelectCommonActivity activity = open(10);
        // The city list first holds the one hot city. The province list gets a location row in
        // front of the one province, which makes two.
        TestServer.await(() -> activity.getCities().size() == 1);
        assertEquals(2, activity.getProvinces().size());
        assertEquals(activity.getString(R.string.act_hospital_location), activity.getProvinces().get(0).name);

        // Row 1 is the first real province after the location row. Its id 1 selects the city/1
        // reply.
        tap(activity.mProviceListView, 1);
        TestServer.await(() -> "南京".equals(activity.getCities().get(0).name));
        tap(activity.mCityListView, 0);
        // A city tap sets result 11, with the name and the id sent as a string.
        assertEquals(11, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("南京", result.getStringExtra("address"));
        assertEquals("32", result.getStringExtra("address_id"));
    }

    /** Type 12: 不限 plus the departments; a sub-category returns result 13; a failed status toasts it. */
    @Test
    public void departmentPickReturnsCategory() {
        TestServer.reply("/api/common/all_dept", "{\"status\":200,\"data\":[{\"level_one_name\":\"内科\","
                + "\"dept_cate_list\":[{\"category\":\"心内科\"}]}]}");
        SelectCommonActivity activity = open(12);
        // Two entries: the 不限 row plus the one level-one department from the reply.
        TestServer.await(() -> activity.getDepartments().size() == 2);
        tap(activity.mProviceListView, 1);
        // Tapping that department fills the right-hand list with two rows for its single category,
        // so row 1 is that category.
        assertEquals(2, activity.cityAdapter.getCount());
        tap(activity.mCityListView, 1);
        assertEquals(13, shadowOf(activity).getResultCode());
        assertEquals("心内科", shadowOf(activity).getResultIntent().getStringExtra("address"));

        // A status other than 200 with a message: a freshly opened picker must show that message
        // as a toast.
        TestServer.reply("/api/common/all_dept", "{\"status\":500,\"message\":\"服务忙\"}");
        open(12);
        TestServer.await(() -> "服务忙".equals(ShadowToast.getTextOfLatestToast()));
    }
}
