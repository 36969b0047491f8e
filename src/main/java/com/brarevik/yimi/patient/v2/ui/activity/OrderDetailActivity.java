/*
 * Shows one order fetched by id, lets the user edit its name and illness, and sends cancel,
 * confirm or requeue requests for it. onCreate reads the id from the launching intent, binds the
 * views and, for a positive id, calls loadOrder. Each request shows a loading dialog, runs on the
 * io scheduler and delivers its result on the main thread to an observer object built with this
 * activity. The static accessors give those observers the order, the priority text, showOrder and
 * reloadOrder. showOrder needs order to be set first, because it reads it without a null check.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.OrderBean;
import com.brarevik.yimi.patient.bean.OrderPayload;
import com.brarevik.yimi.patient.ui.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.RetrofitClient;
import unnamed.LoadingDialog;
import unnamed.OrderDetailLoadObserver;
import unnamed.OrderDetailSaveObserver;
import unnamed.OrderDetailCancelObserver;
import unnamed.OrderDetailConfirmObserver;
import unnamed.OrderDetailRequeueObserver;
import unnamed.ToolbarUtils;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Read from the "order_id" extra, with 0 when absent. Only a value above 0 triggers a load,
     * and every request below sends this same id.
     */
    private int orderId;
    /**
     * Stays null until something calls setOrder; showOrder dereferences it directly.
     */
    private OrderBean order;
    /**
     * Switched only by the title-bar action; true means the name and illness fields are enabled
     * and the next press saves.
     */
    private boolean editing = false;

    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_base_info)
    TextView tvBaseInfo;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_illness)
    EditText etIllness;
    @Bind(R.id.tv_idcard)
    TextView tvIdcard;
    @Bind(R.id.tv_backup_tel)
    TextView tvBackupTel;
    @Bind(R.id.tv_dept)
    TextView tvDept;
    @Bind(R.id.tv_expect_checkin)
    TextView tvExpectCheckin;
    @Bind(R.id.tv_lastly)
    TextView tvLastly;
    @Bind(R.id.tv_bed_type)
    TextView tvBedType;
    @Bind(R.id.tv_sms_times)
    TextView tvSmsTimes;
    @Bind(R.id.tv_assign_bed)
    TextView tvAssignBed;
    @Bind(R.id.tv_room)
    TextView tvRoom;
    @Bind(R.id.tv_origin)
    TextView tvOrigin;
    @Bind(R.id.tv_current_bed)
    TextView tvCurrentBed;
    @Bind(R.id.tv_doctor)
    TextView tvDoctor;
    @Bind(R.id.tv_priority)
    TextView tvPriority;
    @Bind(R.id.tv_ever_bed)
    TextView tvEverBed;
    @Bind(R.id.tv_apply)
    TextView tvApply;
    @Bind(R.id.tv_occupy_time)
    TextView tvOccupyTime;
    @Bind(R.id.tv_assign_checkin)
    TextView tvAssignCheckin;
    @Bind(R.id.tv_checkin)
    TextView tvCheckin;
    @Bind(R.id.tv_plan_leave)
    TextView tvPlanLeave;
    @Bind(R.id.tv_leave_time)
    TextView tvLeaveTime;
    @Bind(R.id.tv_break_time)
    TextView tvBreakTime;
    @Bind(R.id.tv_cancle_time)
    TextView tvCancleTime;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.ll_operate)
    LinearLayout llOperate;
    @Bind(R.id.tv_cancle_opt)
    TextView tvCancleOpt;
    @Bind(R.id.tv_confirm_opt)
    TextView tvConfirmOpt;
    @Bind(R.id.tv_restart_opt)
    TextView tvRestartOpt;

    /**
     * Indexed by order.origin, so origin must be 0 to 2; any other value throws
     * ArrayIndexOutOfBoundsException in showOrder.
     */
    private String[] originLabels = {"患者约床", "占床", "手工入住"};
    /**
     * Indexed by order.gender, so only 0 and 1 are valid.
     */
    private String[] genderLabels = {"女", "男"};
    /**
     * Eight labels for states 0 to 7, the same state values that the visibility branches in
     * showOrder test.
     */
    private String[] stateLabels = {"排队中", "待确认", "待入住", "已入住", "拟出院", "已出院", "违约", "已取消"};
    /**
     * Kept apart from OrderBean and filled through setPriority.
     */
    private String priority = "";

    // Accessors used by the request observers
    public static OrderBean getOrder(OrderDetailActivity activity) {
        return activity.order;
    }

    /**
     * Returns the order it was given, so a caller can store and use it in one expression.
     */
    public static OrderBean setOrder(OrderDetailActivity activity, OrderBean order) {
        activity.order = order;
        return order;
    }

    /**
     * Stores text that showOrder prints in the priority row. It must be set before showOrder runs
     * to appear there; otherwise the row shows the empty default.
     */
    public static String setPriority(OrderDetailActivity activity, String priority) {
        activity.priority = priority;
        return priority;
    }

    public static String getPriority(OrderDetailActivity activity) {
        return activity.priority;
    }

    public static void showOrder(OrderDetailActivity activity) {
        activity.showOrder();
    }

    /**
     * Runs loadOrder again with the current orderId, with its loading dialog and load observer.
     */
    public static void reloadOrder(OrderDetailActivity activity) {
        activity.loadOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar must install the layout before ButterKnife.bind, because binding looks the
        // views up in the content view.
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_order_detail, "详情", "back", "");
        ButterKnife.bind(this);
        orderId = getIntent().getIntExtra("order_id", 0);
        initViews();
        // With no valid id nothing is loaded, order stays null and every row keeps its layout
        // text.
        if (orderId > 0) {
            loadOrder();
        }
    }

    private void initViews() {
        tvRight.setText("编辑信息");
        tvRight.setVisibility(View.VISIBLE);
        editing = false;
    }

    /**
     * The result is observed on the main thread because the observer ends up changing views. This
     * method only shows the loading dialog and does not dismiss it.
     */
    private void loadOrder() {
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi().getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderDetailLoadObserver(this));
    }

    /**
     * Every visibility is set in both branches, so showing the order again after a state change
     * leaves no row stale. For state 0, only the operation row shows among these rows, with
     * confirm hidden. For state 4, the operation row hides, and room, current bed, ever bed,
     * check-in, occupy time, assigned check-in and planned leave all show.
     */
    private void showOrder() {
        if (order.state == 0) {
            llOperate.setVisibility(View.VISIBLE);
            tvConfirmOpt.setVisibility(View.GONE);
        } else if (order.state == 1) {
            llOperate.setVisibility(View.VISIBLE);
            tvConfirmOpt.setVisibility(View.VISIBLE);
        } else {
            llOperate.setVisibility(View.GONE);
        }
        if (order.state == 1 || order.state == 2) {
            tvAssignBed.setVisibility(View.VISIBLE);
        } else {
            tvAssignBed.setVisibility(View.GONE);
        }
        // Equivalent to a state from 1 through 5.
        if (order.state == 1 || order.state == 2 || order.state == 3 || order.state == 4 || order.state == 5) {
            tvRoom.setVisibility(View.VISIBLE);
        } else {
            tvRoom.setVisibility(View.GONE);
        }
        if (order.state == 3 || order.state == 4) {
            tvCurrentBed.setVisibility(View.VISIBLE);
        } else {
            tvCurrentBed.setVisibility(View.GONE);
        }
        if (order.state == 3 || order.state == 4 || order.state == 5) {
            tvEverBed.setVisibility(View.VISIBLE);
            tvCheckin.setVisibility(View.VISIBLE);
        } else {
            tvEverBed.setVisibility(View.GONE);
            tvCheckin.setVisibility(View.GONE);
        }
        // Hides occupy time only for states 0 and 1; any other value, including ones outside the
        // label table, shows it.
        if (order.state != 0 && order.state != 1) {
            tvOccupyTime.setVisibility(View.VISIBLE);
        } else {
            tvOccupyTime.setVisibility(View.GONE);
        }
        if (order.state != 0) {
            tvAssignCheckin.setVisibility(View.VISIBLE);
        } else {
            tvAssignCheckin.setVisibility(View.GONE);
        }
        if (order.state == 4 || order.state == 5) {
            tvPlanLeave.setVisibility(View.VISIBLE);
        } else {
            tvPlanLeave.setVisibility(View.GONE);
        }
        if (order.state == 5) {
            tvLeaveTime.setVisibility(View.VISIBLE);
        } else {
            tvLeaveTime.setVisibility(View.GONE);
        }
        if (order.state == 6) {
            tvBreakTime.setVisibility(View.VISIBLE);
        } else {
            tvBreakTime.setVisibility(View.GONE);
        }
        if (order.state == 7) {
            tvCancleTime.setVisibility(View.VISIBLE);
        } else {
            tvCancleTime.setVisibility(View.GONE);
        }

        etName.setText(order.name);
        etIllness.setText(order.illness);
        // Gender and age are joined with two leading spaces each, for example "  " + label + "  "
        // + 30.
        tvBaseInfo.setText("  " + genderLabels[order.gender] + "  " + order.age);
        // A state outside 0 to 7 throws here after the visibilities above are already applied.
        tvState.setText(stateLabels[order.state]);
        // Each row shows its layout text, trimmed, as a label prefix and appends the value. A
        // label "Tel:" with tel "123" gives "Tel:123", also when the order is shown again.
        tvTel.setText(label(tvTel) + order.tel);
        tvBackupTel.setText(label(tvBackupTel) + order.backup_tel);
        tvApply.setText(label(tvApply) + order.apply_date);
        tvAssignBed.setText(label(tvAssignBed) + order.assign_bed);
        tvAssignCheckin.setText(label(tvAssignCheckin) + order.assign_checkin_date);
        tvBedType.setText(label(tvBedType) + order.bed_type);
        tvBreakTime.setText(label(tvBreakTime) + order.break_date);
        tvCancleTime.setText(label(tvCancleTime) + order.cancle_date);
        tvCheckin.setText(label(tvCheckin) + order.check_in_date);
        tvCurrentBed.setText(label(tvCurrentBed) + order.bed_number);
        tvDept.setText(label(tvDept) + order.dept_name);
        tvDoctor.setText(label(tvDoctor) + order.recommend);
        tvEverBed.setText(label(tvEverBed) + order.ever_bed);
        tvExpectCheckin.setText(label(tvExpectCheckin) + order.expect_checkin_date);
        tvIdcard.setText(label(tvIdcard) + order.id_number);
        tvLastly.setText(label(tvLastly) + order.late_checkin_date);
        tvLeaveTime.setText(label(tvLeaveTime) + order.leave_date);
        tvPlanLeave.setText(label(tvPlanLeave) + order.plan_leave_date);
        tvMsg.setText(label(tvMsg) + order.message);
        tvOccupyTime.setText(label(tvOccupyTime) + order.occupy_date);
        tvOrigin.setText(label(tvOrigin) + originLabels[order.origin]);
        // Uses the separate priority field rather than the order, so the row shows "" until
        // setPriority is called.
        tvPriority.setText(label(tvPriority) + priority);
        tvRoom.setText(label(tvRoom) + order.room_number);
        tvSmsTimes.setText(label(tvSmsTimes) + order.sms_times);
        tvRemark.setText(label(tvRemark) + order.doctor_remark);
    }

    /** The row's layout text, trimmed; kept in its tag the first time, before a value is added. */
    private static String label(TextView row) {
        // The tag caches the label on first use, before any value is appended; later calls return
        // it unchanged. The tag must hold nothing else, since it is read back as a String.
        if (row.getTag() == null) row.setTag(row.getText().toString().trim());
        return (String) row.getTag();
    }

    @OnClick({R.id.tv_right, R.id.tv_cancle_opt, R.id.tv_confirm_opt, R.id.tv_restart_opt})
    public void onClick(View view) {
        // The ids in the annotation are the only cases, so any other view falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_right:
                // The fields are disabled before saveOrder reads them; reading text from a
                // disabled EditText still returns what was typed.
                if (editing) {
                    editing = false;
                    tvRight.setText("编辑信息");
                    etName.setEnabled(false);
                    etIllness.setEnabled(false);
                    saveOrder();
                } else {
                    // The first press only enables editing and sends nothing; the save request
                    // goes out on the next press.
                    editing = true;
                    tvRight.setText("保存信息");
                    etName.setEnabled(true);
                    etIllness.setEnabled(true);
                }
                break;
            case R.id.tv_cancle_opt:
                cancelOrder(orderId);
                break;
            case R.id.tv_confirm_opt:
                confirmOrder(orderId);
                break;
            case R.id.tv_restart_opt:
                restartOrder(orderId);
                break;
        }
    }

    /**
     * Sends the trimmed name and illness for the current orderId. Blank input becomes empty
     * strings in the payload.
     */
    private void saveOrder() {
        LoadingDialog.showLoading("加载中");
        String name = etName.getText().toString().trim();
        String illness = etIllness.getText().toString().trim();
        OrderPayload payload = new OrderPayload(name, illness);
        RetrofitClient.createApi().updateOrderDetail(orderId, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderDetailSaveObserver(this));
    }

    /**
     * The parameter shadows the field, but onClick always passes the field, so both hold the same
     * id.
     */
    private void cancelOrder(int orderId) {
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi().deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderDetailCancelObserver(this));
    }

    /**
     * Same request pattern as cancel, using the confirm endpoint. The confirm button is visible
     * only when state is 1.
     */
    private void confirmOrder(int orderId) {
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi().confirmOrderByHand(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderDetailConfirmObserver(this));
    }

    /**
     * Same request pattern as cancel, using the requeue endpoint.
     */
    private void restartOrder(int orderId) {
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi().requeueOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderDetailRequeueObserver(this));
    }

    /**
     * Puts the id under "order_id", the key that onCreate reads. An id of 0 or below opens the
     * screen without loading.
     */
    public static void start(Activity act, int orderId) {
        Intent intent = new Intent(act, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        act.startActivity(intent);
    }
}
