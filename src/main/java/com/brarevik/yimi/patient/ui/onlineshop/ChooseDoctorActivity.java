/*
 * Lets the user pick a doctor who will receive a gift. onCreate reads the gift id and price from
 * the launching intent and starts a thread that loads doctors. It then gives the selector text
 * view and the confirm button listeners built from this activity. Those helpers reach the private
 * fields (doctor list, chosen doctor's id, name and info, gift id, price, remark input and
 * handler) through the public static accessors, so this instance is the state the loader, the
 * popup and the send listener share.
 */
package com.brarevik.yimi.patient.ui.onlineshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ChooseDoctorHandler;
import unnamed.LoadDoctorsThread;
import unnamed.ShowFriendsClickListener;
import unnamed.SendGiftClickListener;
import unnamed.FriendsPopup;
import unnamed.ToolbarUtils;

public class ChooseDoctorActivity extends BaseActivity {

    private TextView selectView;
    private Button confirmButton;

    /**
     * Built with this activity during field initialisation, before any view is found; helpers get
     * it through getDoctorAdapter.
     */
    private FriendsPopup doctorAdapter = new FriendsPopup(this);
    private EditText remarkInput;
    public List<String> doctorNames = new ArrayList<String>();
    private String doctorName;
    private List<Map<String,Object>> doctorList;
    private Map<String,Object> doctorInfo;
    private String doctorId;
    private String giftId;
    private String goodPrice;
    private final int loadRequestCode = 10000;
    private final int submitRequestCode = 10001;

    private Handler handler = new ChooseDoctorHandler(ChooseDoctorActivity.this);

    // Accessors used by the helper classes
    public static String setDoctorId(ChooseDoctorActivity activity, String doctorId) {
        activity.doctorId = doctorId;
        return doctorId;
    }

    public static List getDoctorList(ChooseDoctorActivity activity) {
        return activity.doctorList;
    }

    public static List setDoctorList(ChooseDoctorActivity activity, List doctorList) {
        activity.doctorList = doctorList;
        return doctorList;
    }

    public static Map setDoctorInfo(ChooseDoctorActivity activity, Map doctorInfo) {
        activity.doctorInfo = doctorInfo;
        return doctorInfo;
    }

    public static String setDoctorName(ChooseDoctorActivity activity, String doctorName) {
        activity.doctorName = doctorName;
        return doctorName;
    }

    public static Map getDoctorInfo(ChooseDoctorActivity activity) {
        return activity.doctorInfo;
    }

    public static String getGoodPrice(ChooseDoctorActivity activity) {
        return activity.goodPrice;
    }

    public static String getDoctorId(ChooseDoctorActivity activity) {
        return activity.doctorId;
    }

    public static Handler getHandler(ChooseDoctorActivity activity) {
        return activity.handler;
    }

    public static FriendsPopup getDoctorAdapter(ChooseDoctorActivity activity) {
        return activity.doctorAdapter;
    }

    public static String getDoctorName(ChooseDoctorActivity activity) {
        return activity.doctorName;
    }

    public static String getGiftId(ChooseDoctorActivity activity) {
        return activity.giftId;
    }

    public static EditText getRemarkInput(ChooseDoctorActivity activity) {
        return activity.remarkInput;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_choose_doctor, "赠送礼物", "back", "");
        selectView = (TextView)findViewById(R.id.gift_select);
        Bundle extras = getIntent().getExtras();
        // Extra keys are case sensitive, and the gift id is read under giftID. An intent without
        // extras makes getExtras return null and throws here.
        giftId = extras.getString("giftID");
        goodPrice = extras.getString("goodPrice");
        // The doctor list loads on its own thread, so doctorList stays null until something calls
        // setDoctorList.
        new LoadDoctorsThread(ChooseDoctorActivity.this).start();
        selectView.setOnClickListener(new ShowFriendsClickListener(ChooseDoctorActivity.this));
        // remarkInput and confirmButton are found only after the loader thread has started, so
        // they are still null while it begins running.
        remarkInput = (EditText)findViewById(R.id.remark_input);
        confirmButton = (Button)findViewById(R.id.btn_confirm_gift);
        confirmButton.setOnClickListener(new SendGiftClickListener(ChooseDoctorActivity.this));
    }
}
