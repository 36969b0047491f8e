/*
 * Builds an order-details screen from a key/value map handed in through setOrderDetails, which
 * must be called before the view is created. onCreateView reads the integer orderType and
 * orderState entries to decide which header, bottom and QR buttons show and which labelled rows
 * are added. Each row goes through addInfoRow, which joins one or more map values into one text
 * line and appends it, under a divider, to infoContainer. Click listeners, the bound handler and
 * the consult thread live in other classes and reach private state and methods through the static
 * accessors at the end.
 */
package com.brarevik.yimi.patient.ui.myorders;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.chat.ChatActivity;

import java.util.Iterator;
import java.util.Map;

import unnamed.OrderDetailsHandler;
import unnamed.OrderDetailsNoOpClickListener;
import unnamed.FirstActionClickListener;
import unnamed.SecondActionClickListener;
import unnamed.CancelOrderClickListener2;
import unnamed.BackClickListener5;
import unnamed.QrCodeClickListener;
import unnamed.CallConsultThread2;
import unnamed.DensityUtil;
import unnamed.ApiClient;
import unnamed.ValidateUtil;
import unnamed.ImageOptions;
import unnamed.AppUtil;

@SuppressLint("ValidFragment")
public class OrderDetailsFragment extends Fragment{
    /**
     * Context supplied by the constructor, kept so outside classes can read it through contextOf.
     */
    private Context context;
    /**********中部div*************/

    private LinearLayout infoContainer, extraContainer;

    /**********表头栏*************/
    private RelativeLayout headerLayout;


    /**********底部栏************/
    private Button actionButton;
    private Button bottomButton;

    /**
     * Order data for one order, read by onCreateView, addInfoRow, startOrderTask and openChat, so
     * it must be non-null before any of them runs.
     */
    private Map<String, Object> orderDetails;


    private ImageButton backButton,rightButton;
    private TextView titleView;

     /**
      * Handler received from the caller, distinct from the handler field below, and exposed
      * through uiHandlerOf.
      */
     private Handler uiHandler;

    /**********获取数据**********/
    private final int requestWhatLoad = 10000;
    private final int requestWhatCancel = 10004;

    private Iterator<String> keyIterator;


    private ImageView doctorAvatar;

    /**
     * Handler bound to this fragment when the field is initialised, exposed through handlerOf.
     */
    private Handler handler = new OrderDetailsHandler(this);

    public OrderDetailsFragment(Context context, Handler handler) {
        this.context = context;
        this.uiHandler = handler;

    }

    //构建订单界面 获取订单详细信息
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final Map<String,Object> orderInfo = this.orderDetails;

        keyIterator = orderInfo.keySet().iterator();
        System.out.println(orderInfo.toString());

        //获取layout
        View view = inflater.inflate(R.layout.orderdetails, container, false);
        headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);

        titleView = (TextView)view.findViewById(R.id.header_title);
        // A title click goes to a listener that receives the fragment itself.
        titleView.setOnClickListener(new OrderDetailsNoOpClickListener(this));

        actionButton = (Button) view.findViewById(R.id.action_button);
        bottomButton = (Button) view.findViewById(R.id.bottom_button);
        infoContainer = (LinearLayout) view.findViewById(R.id.info_container);
        extraContainer = (LinearLayout) view.findViewById(R.id.extra_container);
        //通过显示情况讲模块显示出来

        final int orderType = Integer.valueOf(orderInfo.get("orderType").toString());
        // orderType and orderState must both be present and numeric, because Integer.valueOf on
        // their string forms throws otherwise, before any row is added.
        final int orderState = Integer.valueOf(orderInfo.get("orderState").toString());

        //表头栏- 电话咨询且订单状态为1时，显示控件
        if(orderType == 3 && orderState == 1){

            // Phone consultations (type 3) in state 1 show the action button with its layout
            // label. Picture-and-text consultations (type 4) in state 1 relabel it and use a
            // different listener, and every other order hides it.
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new FirstActionClickListener(this));

        } else if(orderType == 4 && orderState == 1){

            //表头栏- 图文咨询且订单状态为1时，显示控件
            actionButton.setText(getString(R.string.action_text));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new SecondActionClickListener(this));
        }else {
            actionButton.setVisibility(View.GONE);
        }




        // 面询订单或状态不为1、2的订单设置底部button的点击事件，其余隐藏
        if((orderState != 1 && orderState != 2)
                || orderType == 1){
            // The bottom button keeps its layout visibility and gets the cancel listener for type
            // 1 orders in any state and for any order whose state is neither 1 nor 2. For example,
            // type 3 in state 2 hides it, while type 3 in state 5 shows it.
            bottomButton.setOnClickListener(new CancelOrderClickListener2(this));

        } else {

            bottomButton.setVisibility(View.GONE);

        }

        //判断订单类型 展示不同界面
        switch(orderType){
            // Each case sets the title and adds rows in display order. Keys missing from the map
            // still produce a row, with empty content. Types 6 to 8 get only a title, and any
            // other type keeps the layout's title and adds no rows.
            case 1:
                titleView.setText("面询服务");
                addRow("订单号","orderID");
                addRow("订单类型","orderTypeName");
                addRow("订单状态","orderStateName");
                addRow("用户","userName");
                addRow("疾病名称","nameDes");
                addRow("疾病描述","conditiondes");
                addRow("就诊时间","visitTime");
                addRow("就诊地点","visitPlace");
                // Passing true keeps the full text, so this row renders the same way addRow would.
                addFlaggedRow("允许医生查看病历", true,"caseViewed");
                addRow("申请时间","createTime");
                break;
            case 2:
                titleView.setText("约床服务");
                addRow("姓名","userName");
                addRow("年龄","userAge");
                addRow("性别","userSEX");
                addRow("身份证号","userNumber");
                addRow("联系方式1","usualContact");
                addRow("联系方式2","prepareContact");
                addRow("申请床位类别","applyRoomTypeName");
                addRow("拟入住日期","applyInTime");
                addRow("疾病情况","applyReason");
                addRow("备注","notes");
                // Only bed-booking orders hide the extra container.
                extraContainer.setVisibility(View.GONE);
                break;
            case 3:
                titleView.setText("电话咨询");
                addRow("订单号","orderID");
                addRow("订单类型","orderTypeName");
                addRow("订单状态","orderStateName");
                addRow("用户","userName");
                // Two keys share one row: with amount 50 and times 15 the content reads 50元/15分钟.
                addRow("服务内容","amount|元","times|分钟");
                addRow("咨询问题","question");
                addRow("病情描述","conditionDes");
                addRow("服用过的药物","cureMethodDes");
                addRow("备注信息","notes");
                addRow("通话时间","callTime");
                break;
            case 4:
                titleView.setText("图文咨询");
                addRow("订单号","orderID");
                addRow("订单类型","orderTypeName");
                addRow("订单状态","orderStateName");
                addRow("用户","userName");
                addRow("服务内容","amount|元","times|次");
                addRow("咨询问题","question");
                addRow("病情描述","conditionDes");
                addRow("服用过的药物","cureMethodDes");
                addRow("备注信息","notes");
                break;
            case 5:
                titleView.setText("家庭医生");
                addRow("订单号","orderID");
                addRow("订单类型","orderTypeName");
                addRow("订单状态","orderStateName");
                addRow("服务时间","times|月");
                addRow("服务费用","amount");
                addRow("被服务用户","names");
                addRow("允许查看病历用户","username");
                addRow("服务内容","amount|元","times|分钟");
                addRow("开始时间","famdocStartTime");
                addRow("结束时间","famdocEndTime");
                break;
            case 6:
                titleView.setText("转诊");
                break;
            case 7:
                titleView.setText("充值卡");
                break;
            case 8:
                titleView.setText("虚拟礼物");
                break;

        }

        //表头栏- 返回按钮和右侧按钮


        backButton = (ImageButton)view.findViewById(R.id.back_button);
        backButton.setImageResource(R.drawable.left_arrow_icon);

        rightButton = (ImageButton)view.findViewById(R.id.right_button);
        //医生面询才有二维码

        if (orderType == 1
                && orderState == 1) {
            // The QR button shows only for type 1 orders in state 1, but its listener is attached
            // whatever the visibility.
            rightButton.setVisibility(View.VISIBLE);
        }else {
            rightButton.setVisibility(View.GONE);
        }

        rightButton.setBackgroundResource(R.drawable.qrcode_icon);

        backButton.setOnClickListener(new BackClickListener5(this));
        rightButton.setOnClickListener(new QrCodeClickListener(this));




        //底部栏- doctor界面的头像和姓名
        TextView doctorName = (TextView)view.findViewById(R.id.doctor_name);
        doctorAvatar = (ImageView)view.findViewById(R.id.doctor_avatar);


        // Doctor name and avatar are filled only when their keys exist, and the layout defaults
        // stay otherwise.
        if (orderInfo.containsKey("doctorName")) {
            doctorName.setText(orderInfo.get("doctorName").toString());
        }

        if (orderInfo.containsKey("doctorPic")) {

            // The avatar path is prefixed with ApiClient.baseUrl and loaded asynchronously by
            // Universal Image Loader with the shared avatar options and fade-in listener.
            ImageLoader.getInstance().displayImage(ApiClient.baseUrl+orderInfo.get("doctorPic").toString(), doctorAvatar,
                    ImageOptions.avatarOptions, ImageOptions.fadeInListener);

        }
        return view;
    }

    // 动态添加行
    @SuppressLint("NewApi")
    private void addRow(String titleStr, String... keys) {

        // 4个参数 1:title 2:是否是flag即选择是否 3:是否保留全文（为false时截取摘要）
        addInfoRow(titleStr, false, true, keys);
    }

    /**
     * Works like addRow but lets the caller choose fullText, while isFlag is still passed as
     * false.
     */
    @SuppressLint("NewApi")
    private void addFlaggedRow(String titleStr, Boolean fullText, String... keys) {
        addInfoRow(titleStr, false, fullText, keys);
    }

    /**
     * Each key may carry a unit after a pipe. Every present key contributes a slash, its value and
     * its unit, and the leading slash is dropped afterwards. Absent keys contribute nothing.
     */
    @SuppressLint("NewApi")
    private void addInfoRow(String titleStr, Boolean isFlag, Boolean fullText, String... keys) {

        String content = "";

        for (String key : keys) { // times|次
            // split takes a regex, so the pipe is escaped, and a key without a pipe gives a
            // one-element array.
            String[] seg = key.split("\\|");
            if (orderDetails.containsKey(seg[0])) {
                if (seg.length > 1) {
                    content += "/" + orderDetails.get(seg[0]).toString() + seg[1];
                } else {
                    content += "/"+ orderDetails.get(seg[0]).toString() ;
                }
            }
        }

        if (content.length() > 0) {
            content = content.substring(1);
            // When isFlag is set, a joined value of exactly "0" becomes 否 and anything else
            // becomes 是. This runs only when some key produced content.
            if (isFlag) {
                if (content.equals("0")) {
                    content = "否";
                } else {
                    content = "是";
                }
            }
        }

        // Double-quote characters are removed from the joined text, including any inside values.
        content = content.replace("\"", "");

        // When fullText is explicitly false, the text is passed to ValidateUtil.abbreviate with 10
        // and the length minus 10. A null fullText leaves the text whole.
        if (fullText != null && !fullText) {
            content = ValidateUtil.abbreviate(content, 10, content.length() - 10);
        }

        // Row height is 40dip converted to pixels, while the 12 margins and the minimum height are
        // raw pixel values.
        LinearLayout rowLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams (
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getActivity(), 40f));

        rowParams.setMargins(12, 12, 12, 12);
        rowLayout.setLayoutParams(rowParams);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.setMinimumHeight(40);

        TextView rowTitleView = new TextView(getActivity());
        ViewGroup.LayoutParams rowTitleParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowTitleView.setTextColor(getResources().getColor(R.color.lgGray));
        rowTitleView.setTextSize(14f);

        rowTitleView.setLayoutParams(rowTitleParams);
        rowTitleView.setText(titleStr);

        TextView rowContentView = new TextView(getActivity());

        // Weight 1 makes the content view take the width left after the title, and right gravity
        // pushes its text to the far edge.
        rowContentView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        rowContentView.setGravity(Gravity.RIGHT);
        rowContentView.setTextColor(getResources().getColor(R.color.black));
        rowContentView.setText(content);

       rowLayout.addView(rowTitleView);
        // A full-width strip one pixel high, drawn with the line drawable, is added above each row
        // as a divider.
        LinearLayout ll = new LinearLayout(getActivity());
        ViewGroup.LayoutParams lllp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,1
                );
        ll.setLayoutParams(lllp);
        ll.setBackground(getResources().getDrawable(R.drawable.line));
        ll.setOrientation(LinearLayout.VERTICAL);
        infoContainer.addView(ll);
        infoContainer.addView(rowLayout);


        // 内容过长时单独占一行
        if (content.length() > 25) {
            infoContainer.addView(rowContentView);

        } else { rowLayout.addView(rowContentView);

        }

   }

    // 订单号非空时启动后台任务
    private void startOrderTask() {
        // The orderID entry must be present. An empty id shows the invalid-argument toast, and no
        // thread starts.
        String orderId = "" +
            orderDetails.get("orderID").toString();
        if (orderId.isEmpty()) {
            AppUtil.showToast(this.getActivity(), getString(R.string.invalid_argument));
            return;
        }

        // The work runs on a separate thread that receives the fragment and the id.
        new CallConsultThread2(this, orderId).start();
    }


    // 打开与医生的聊天界面

    private void openChat() {

        Bundle bundle = new Bundle();
        // docID, doctorName and pictureUrl must all be present. They are passed to ChatActivity as
        // the receiving member's id, name and avatar.
        bundle.putString("receiveMemberID", orderDetails.get("docID").toString());
        bundle.putString("receiveMemberName", orderDetails.get("doctorName").toString());
        bundle.putString("receiveMemberAvator", orderDetails.get("pictureUrl").toString());
        startActivity(new Intent(this.getActivity(), ChatActivity.class).putExtras(bundle));
    }

    /**
     * 设置订单详情数据
     * @param orderDetails
     */

    public void setOrderDetails(Map<String,Object> orderDetails){this.orderDetails=orderDetails;}


    /**
     * These static accessors give classes outside this one access to private fields and methods,
     * each taking the fragment instance as its argument.
     */
    public static Context contextOf(OrderDetailsFragment activity) {
        return activity.context;
    }


    public static Handler uiHandlerOf(OrderDetailsFragment activity) {
        return activity.uiHandler;
    }


    public static void startOrderTaskFor(OrderDetailsFragment activity) {
        activity.startOrderTask();
    }

    public static void openChatFor(OrderDetailsFragment activity) {
        activity.openChat();
    }

    public static  Map detailsOf(OrderDetailsFragment activity){
        return activity.orderDetails;
    }

    public static Handler handlerOf(OrderDetailsFragment activity) {
        return activity.handler;
    }

}
