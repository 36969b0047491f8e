/*
 * Shows the user's e-card: name, invite id, avatar and a QR code image. Card data arrives as a
 * HashMap serialised under the "map" extra. The QR path is appended to ApiClient.baseUrl, and both
 * images are loaded through the shared ImageLoader with a fade-in listener.
 */
package com.brarevik.yimi.patient.ui.mine;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.ImageOptions;
import unnamed.ToolbarUtils;

public class ECardActivity extends BaseActivity {


private HashMap<String,Object> cardInfo;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, but the card is only read in onCreate, so a reused instance keeps
        // showing the old card.
        this.setIntent(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ToolbarUtils.initWindow(this,R.layout.activity_ecard);

        ToolbarUtils.setupTitleBar(this,this.getString(R.string.title_bar_text_mycard),"back","");

        Bundle bundle = this.getIntent().getExtras();
        // The launching intent must carry the map with qrCode, name and inviteID; a missing bundle
        // or key throws a NullPointerException here or in the lines below.
        cardInfo = (HashMap<String, Object>) bundle.getSerializable("map");

        String qrCode = ApiClient.baseUrl + cardInfo.get("qrCode").toString();

        ImageView avator = (ImageView) findViewById(R.id.imageview_ecardavatar);

        ImageView qrBar = (ImageView) findViewById(R.id.imageview_qrbarcode);

        TextView name = (TextView) findViewById(R.id.textview_ecardname);

        TextView inviteId = (TextView) findViewById(R.id.textview_invertid);

        TextView domain = (TextView) findViewById(R.id.textview_domain);

        // Prefixing "" does not change the string from toString.
        name.setText(""+cardInfo.get("name").toString());

        inviteId.setText(""+cardInfo.get("inviteID").toString());

        domain.setText("http://www.patientcard.example");


        // The avatar comes from PublicParams.pictureUrl, not from the card map.
        ImageLoader.getInstance().displayImage(ApiClient.baseUrl + PublicParams.pictureUrl,avator,
          ImageOptions.avatarOptions, ImageOptions.fadeInListener);

        ImageLoader.getInstance().displayImage(qrCode,qrBar,
          ImageOptions.doctorOptions, ImageOptions.fadeInListener);

    }


}
