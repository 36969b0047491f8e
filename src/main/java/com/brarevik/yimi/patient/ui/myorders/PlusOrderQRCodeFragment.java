/*
 * Shows one QR code image in a fragment with a back button and a hidden right header button.
 * setQrContent must be called before onCreateView, because the stored path is appended to
 * ApiClient.baseUrl and loaded into the image view while the view is built.
 */
package com.brarevik.yimi.patient.ui.myorders;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import unnamed.QrBackClickListener;
import unnamed.ApiClient;

public class PlusOrderQRCodeFragment extends Fragment{
    /**********header栏**********/
    private ImageButton backButton; // 返回button

    private ImageButton hiddenButton;// 隐藏button

    private TextView titleView; // title

    private ImageView qrImage;
    /**
     * This is a relative image path, set through setQrContent and read only when the view is
     * created.
     */
    private String qrContent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_qr_code, container, false);

        backButton = (ImageButton)view.findViewById(R.id.back_button);
        backButton.setImageResource(R.drawable.left_arrow_icon);

        hiddenButton = (ImageButton)view.findViewById(R.id.right_button);
        // The shared header layout's right button is hidden here, as this screen has no second
        // action.
        hiddenButton.setVisibility(View.GONE);

        titleView = (TextView)view.findViewById(R.id.header_title);
        titleView.setText("二维码图片");

        backButton.setOnClickListener(
                new QrBackClickListener(this));

        qrImage = (ImageView) view.findViewById(R.id.qr_code_image);

        // The image loads asynchronously through Universal Image Loader with its default options.
        ImageLoader.getInstance().displayImage(ApiClient.baseUrl+qrContent, qrImage);

        return view;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

}
