/*
 * A filter bar that inflates a three-button radio group into itself and turns checked-button ids
 * into the indices 0, 1 and 2 for one registered listener. Construction inflates the layout, binds
 * the views, checks the first button and only then registers itself as the group's change
 * listener. Callers then set the listener with setOnFilterClickListener. After that they can
 * select a button by index or hide the first button. The change callback also closes a showing
 * popup when the second or third id is checked.
 */
package com.brarevik.yimi.patient.ui.bookbed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.HospitalMainBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleTextAdapter;
import unnamed.OnIndexSelectedListener;

/**
 * 选择科室，显示隐藏科室，医生，简介
 */
public class FloatView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg_filter)
    RadioGroup rgFilter;
    @Bind(R.id.rb_depart)
    RadioButton rbDepart;
    @Bind(R.id.rb_doctor)
    RadioButton rbDoctor;
    @Bind(R.id.rb_brief)
    RadioButton rbBrief;
    /**
     * The adapter is created in initView but is not read anywhere in this class.
     */
    SimpleTextAdapter filterAdapter;
    private Context context;
    private OnIndexSelectedListener filterClickListener;
    private PopupWindow popupWindow;
    @Bind(R.id.line_1)
    View line1;

    /**
     * This is never null once setDepartData has run.
     */
    private List<HospitalMainBean.OrgDepartments> departData;

    /**
     * Both constructors go through initView, so the views are bound and the first button is
     * checked before any setter can run.
     */
    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {//3参数2参数的构造函数
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * This hides the first button and its divider, then checks the second button. Since the
     * listener is already registered, this check goes through onCheckedChanged.
     */
    public void setHindeDepart()
    {
        rbDepart.setVisibility(GONE);
        line1.setVisibility(GONE);
        rbDoctor.setChecked(true);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filter, this);
        ButterKnife.bind(this, view);
        // The first button is checked before the listener is registered, so this initial check
        // reports nothing.
        rbDepart.setChecked(true);

        filterAdapter = new SimpleTextAdapter(this.context);
        rgFilter.setOnCheckedChangeListener(this);
    }

    public void setDepartData(List<HospitalMainBean.OrgDepartments> data) {
        // A null list is replaced with a new empty list.
        departData = data == null ? new ArrayList<HospitalMainBean.OrgDepartments>() : data;
    }

    /**
     * Only 0, 1 and 2 check a button; any other value leaves the group unchanged.
     */
    public void setCheckPosition(int pos)
    {
        if(0 == pos)
        {
            rbDepart.setChecked(true);
        }
        else if(1 == pos)
        {
            rbDoctor.setChecked(true);
        }
        else if(2 == pos)
        {
            rbBrief.setChecked(true);
        }
    }


    /**
     * Each case reports its index only when a listener is set. In the second and third cases a
     * showing popup is dismissed and the reference dropped first, so it is not dismissed twice.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId)
        {
            case R.id.view_filter_rb_depart:
                if(null != filterClickListener)
                {
                    filterClickListener.onIndexSelected(0);
                }
                break;
            case R.id.view_filter_rb_doctor:
                if(null != popupWindow && popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                    popupWindow=null;
                }
                if(null != filterClickListener)
                {
                    filterClickListener.onIndexSelected(1);
                }
                break;
            case R.id.view_filter_rb_brief:
                if(null != popupWindow && popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                    popupWindow=null;
                }
                if(null != filterClickListener)
                {
                    filterClickListener.onIndexSelected(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the index callbacks.
     */
    public void setOnFilterClickListener(OnIndexSelectedListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

}
