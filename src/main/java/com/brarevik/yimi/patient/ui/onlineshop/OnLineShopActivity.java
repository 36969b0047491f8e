/*
 * Shows shop items in a grid with category and value radio buttons and a submit button. onCreate
 * starts a background load, gives each of five radio buttons a category listener tagged "1" to
 * "5", and attaches check-change listeners to the two radio groups and a click listener to submit.
 * The grid adapter wraps the shopItems list that helpers reach through getShopItems, so items
 * appear when that list is filled in place and the adapter is notified. Helpers advance the page
 * through nextPageIndex and read and write the public selectedType, status and shopAdapter fields
 * directly.
 */
package com.brarevik.yimi.patient.ui.onlineshop;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.GiftAdapter;
import unnamed.GiftListHandler2;
import unnamed.LoadGiftsThread;
import unnamed.TopUpCheckListener;
import unnamed.ValueCheckListener;
import unnamed.TopUpButtonClickListener;
import unnamed.CategoryClickListener;
import unnamed.ToolbarUtils;

public class OnLineShopActivity extends BaseActivity {

    Button submitButton;
    public GiftAdapter shopAdapter;
    public RadioGroup categoryGroup;
    public RadioGroup sortGroup;
    public String selectedType;
    /**
     * Starts as the literal unInit. Nothing in this class changes it, so any other value comes
     * from a helper writing the public field.
     */
    public String status = "unInit";
    /**
     * Created once and never reassigned, so the adapter and every getShopItems caller share this
     * one list. Changes must be made in place for the grid to see them.
     */
    private List<Map<String, Object>> shopItems = new ArrayList<Map<String, Object>>();
    private int pageIndex = 1;

    RadioButton tabRadioOne;
    RadioButton tabRadioTwo;
    RadioButton tabRadioThree;
    RadioButton tabRadioFour;
    RadioButton tabRadioFive;

    int clickCount = 0;

    private Handler handler = new GiftListHandler2(OnLineShopActivity.this);

    /**
     * Tags "1" to "5" match the buttons in the order onCreate wires them: the three top-up type
     * buttons, then the two value buttons.
     */
    CategoryClickListener tabListener1 = new CategoryClickListener(OnLineShopActivity.this, "1");
    CategoryClickListener tabListener2 = new CategoryClickListener(OnLineShopActivity.this, "2");
    CategoryClickListener tabListener3 = new CategoryClickListener(OnLineShopActivity.this, "3");
    CategoryClickListener tabListener4 = new CategoryClickListener(OnLineShopActivity.this, "4");
    CategoryClickListener tabListener5 = new CategoryClickListener(OnLineShopActivity.this, "5");

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_online_shop, "网上商城", "back", "");
        // The thread starts before shopAdapter is built near the end of onCreate, so the field is
        // still null while the load is already running.
        loadShopItems();
        Log.i("AAA","+++++++++++++++++++++");
        submitButton = (Button)findViewById(R.id.btn_submit_buy_gift);
        tabRadioOne = (RadioButton)findViewById(R.id.top_up_type1);
        tabRadioTwo = (RadioButton)findViewById(R.id.top_up_type2);
        tabRadioThree = (RadioButton)findViewById(R.id.top_up_type3);
        tabRadioFour = (RadioButton)findViewById(R.id.top_up_value1);
        tabRadioFive = (RadioButton)findViewById(R.id.top_up_value2);
        categoryGroup = (RadioGroup)findViewById(R.id.select_categories_group);
        sortGroup = (RadioGroup)findViewById(R.id.select_value_group);
        tabRadioOne.setOnClickListener(tabListener1);
        tabRadioTwo.setOnClickListener(tabListener2);
        tabRadioThree.setOnClickListener(tabListener3);
        tabRadioFour.setOnClickListener(tabListener4);
        tabRadioFive.setOnClickListener(tabListener5);
        categoryGroup.setOnCheckedChangeListener(new TopUpCheckListener(OnLineShopActivity.this));
        sortGroup.setOnCheckedChangeListener(new ValueCheckListener(OnLineShopActivity.this));
        submitButton.setOnClickListener(new TopUpButtonClickListener(OnLineShopActivity.this));
        System.out.println(clickCount+"+++++++++++++++++++++++++++");
        // The adapter gets shopItems itself, with no copy made here, so later in-place changes to
        // the list appear after notifyDataSetChanged.
        shopAdapter = new GiftAdapter(OnLineShopActivity.this, shopItems);
        GridView shopGridView = (GridView)findViewById(R.id.topup_view);
        // A ColorDrawable with colour 0 is fully transparent, so tapping a grid cell draws no
        // highlight.
        shopGridView.setSelector(new ColorDrawable(0));
        shopGridView.setAdapter(shopAdapter);
        shopAdapter.notifyDataSetChanged();
    }


    private void loadShopItems(){
        new LoadGiftsThread(OnLineShopActivity.this).start();
    }

    public static List getShopItems(OnLineShopActivity activity) {
        return activity.shopItems;
    }

    /**
     * Post-increment returns the current page and then advances it, so the first call gives 1 and
     * the next gives 2.
     */
    public static int nextPageIndex(OnLineShopActivity activity) {
        return activity.pageIndex++;
    }

    public static Handler getHandler(OnLineShopActivity activity) {
        return activity.handler;
    }
}
