/*
 * Collects a family-doctor application for the doctor whose ID arrives in the "id" extra. onCreate
 * starts FamApplyQueryThread. It then either creates FamApplyFragment under the tag "famApply" or,
 * after recreation, looks it up and reattaches this activity's listeners. Picking friends runs
 * through ChoiceListFragment, which is shown over the hidden main fragment. onItemClick toggles
 * one friend and keeps the selection lists, checkedIds and checkedStates in step before redrawing
 * the fragment. Submit checks the selected count and applyInfo, then starts FamApplySaveThread.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ToolbarUtils;
import unnamed.FamApplyHandler;
import unnamed.FamApplyQueryThread;
import unnamed.FamApplySaveThread;
import unnamed.InputUtils;
import unnamed.MemberSelectPopup;
import unnamed.AppUtil;

/**
 * 申请家庭医生的页面，界面由FamApplyFragment显示
 * 
 */
public class FamApplyActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * The public fields can be read and written by classes outside this one, such as the query,
	 * save and handler classes built with this activity.
	 */
	public String doctorId;
	public String applyInfo;
	public String remark;
	public List<Map<String, Object>> memberList;
	public List<Map<String, Object>> friendsList;
	// 界面对象
	public FamApplyFragment fragment;
	/**
	 * Submit succeeds only when exactly this many members are selected. For example, a selectCount
	 * of 3 with 2 members selected shows the count toast.
	 */
	public int selectCount;
	public List<Map<String, Object>> pendingList = new ArrayList<Map<String, Object>>();
	/**
	 * selectedNames and selectedMembers are parallel, indexed by selection order. Removing from
	 * one must remove the same index from the other.
	 */
	List<String> tempNames = new ArrayList<String>();
	List<String> selectedNames = new ArrayList<String>();
	public List<String> cachedIds = new ArrayList<String>();
	public List<String> imagePaths = new ArrayList<String>();
	public Map<String, Object> detailMap;
	// popup窗口
	private MemberSelectPopup popup = new MemberSelectPopup(this);
	
	/**
	 * selectedKeys holds the chosen friendKeys entries, and onItemClick joins them into the title
	 * text.
	 */
	List<String> selectedKeys = new ArrayList<String>();
	/**
	 * checkedStates and friendKeys are indexed by friendsList position. onItemClick and
	 * deselectMember call set on checkedStates, so it must already hold an entry for every friend.
	 */
	public List<Boolean> checkedStates = new ArrayList<Boolean>();
	public List<String> friendKeys = new ArrayList<String>();
	public List<Map<String, String>> selectedMembers = new ArrayList<Map<String, String>>();
	public List<String> checkedIds = new ArrayList<String>();
	
	private final int msgFriendsLoaded = 10000;
	private final int msgApplyDone = 10001;
	
	private Map<String, Object> applyData = new HashMap<String, Object>();
	
	//选择好友的列表
    ChoiceListFragment choiceFragment = new ChoiceListFragment();
	
	private Handler handler = new FamApplyHandler(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.action_bar_fam_apply, "家庭医生", "back", "");
        // 设置输入法模式：默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// 获取参数：doctorID
		Bundle bundle = this.getIntent().getExtras();
		doctorId = bundle.getString("id");
		// 读取数据
		new FamApplyQueryThread(this).start();
		
		// A fragment the system restores keeps no listeners that were set from code, so the
		// restored one is looked up by tag and wired again.
		if (savedInstanceState == null) {
			// 创建主界面FamApplyFragment
			fragment = new FamApplyFragment();
			fragment.setClickListener((View.OnClickListener) this);
			fragment.setCheckedListener((CompoundButton.OnCheckedChangeListener) this);
			
			FragmentTransaction t = getFragmentManager().beginTransaction();
			t.add(R.id.container, fragment, "famApply");
			t.commit();
		} else {
			fragment = (FamApplyFragment) getFragmentManager().findFragmentByTag("famApply");
			fragment.setClickListener((View.OnClickListener) this);
			fragment.setCheckedListener((CompoundButton.OnCheckedChangeListener) this);
		}

	}

	public static Map getApplyData(FamApplyActivity activity) {
		return activity.applyData;
	}

	public static Map setApplyData(FamApplyActivity activity, Map data) {
		activity.applyData = data;
		return data;
	}

	public Handler getHandler() {
		return this.handler;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sub:
			// 当点击提交按钮时，先与预设人数作比较，第二时间进行表单数据完整性的验证，最后才执行保存线程
			InputUtils.hideSoftInput(v);
			// The keyboard is hidden first. The count is checked before applyInfo, so a wrong
			// count is reported even when the form is also incomplete.
			if (selectedMembers.size() != selectCount) {
				AppUtil.showToast(this, "选择人数不正确");
			} else if (applyInfo == null) {
				AppUtil.showToast(this, "您输入的信息不全");
			} else {
				// 保存数据
				new FamApplySaveThread(this).start();
			}
			break;
		// 上传图片
		case R.id.tv_single:
			// The popup receives the live cachedIds list.
			popup.showPopup(v, cachedIds);
			break;
		// 打开好友选择列表
		case R.id.tv_title:
		    //添加新碎片的同时不将之前的碎片删除，这样返回后还到这个碎片
            //需要把原有的内容传递到好友列表碎片中
            if(friendKeys.size() == 0){
                AppUtil.showToast(this, "您没有可以选择的好友");
            }else{
                // The current keys and checked states are handed over, so earlier choices show as
                // checked when the chooser reopens.
                choiceFragment.setItemsAndChecked(friendKeys, checkedStates);
                choiceFragment.setItemClickListener(this);
                FragmentTransaction t1 = getFragmentManager().beginTransaction();
                t1.add(R.id.container, choiceFragment);
                t1.hide(fragment);
                t1.addToBackStack(null);
                t1.commit();
            }
			break;
		// 删除某一选项
		case R.id.btn_item_selected_delete:
			// 将选项从列表中去掉，第一项不删除
            if(Integer.parseInt(v.getTag().toString()) != 0)
            {
                deselectMember(Integer.parseInt(v.getTag().toString()));
                selectedNames.remove(Integer.parseInt(v.getTag().toString()));
                selectedMembers.remove(Integer.parseInt(v.getTag().toString()));
                fragment.populateOptions(selectedNames);
            }
			break;
		case R.id.item_selected_fam_members:
            // This path has no index-0 guard, so any option, the first included, is removed.
            deselectMember(Integer.parseInt(v.getTag().toString()));
            selectedNames.remove(Integer.parseInt(v.getTag().toString()));
            selectedMembers.remove(Integer.parseInt(v.getTag().toString()));
            fragment.populateOptions(selectedNames);
            break;
		}
	}

	/**
	 * Clears one selected member from checkedIds and from the chooser's state, but leaves
	 * selectedNames and selectedMembers for the caller to trim. removeAll drops every copy of the
	 * ID, and each friend whose ID matches has its key unselected and its checkbox cleared.
	 */
	private void deselectMember(int index) {
		String memberId = selectedMembers.get(index).get("memberID");
		checkedIds.removeAll(Collections.singleton(memberId));
		if (friendsList != null) {
			for (int i = 0; i < friendsList.size(); i++) {
				if (memberId.equals(friendsList.get(i).get("friendsID").toString())) {
					selectedKeys.remove(friendKeys.get(i));
					checkedStates.set(i, false);
				}
			}
		}
	}
	
	 @Override
	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        if(isChecked){
	            // The tag is an Integer index into selectedMembers. add can store the same ID more
	            // than once, while remove drops only the first copy.
	            checkedIds.add(selectedMembers.get((Integer) buttonView.getTag()).get("memberID"));
	        }else{
	            checkedIds.remove(selectedMembers.get((Integer) buttonView.getTag()).get("memberID"));
	        }
	        //测试输出
	        System.out.println(checkedIds.toString());
	    }
	 
	 /**
	  * The position indexes friendsList, friendKeys and checkedStates alike, so all three must be
	  * in the same order.
	  */
	 @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position,
	            long id) {
	        //好友ID
	        String md5 = "";
	        //存入需要的人员列表
	        Map<String, String> map = new HashMap<String, String>();
	        // The map is built before the branch. It is either added as the new selection or used
	        // as the key for indexOf, which works because HashMap equality compares entries.
	        map.put("memberID", friendsList.get(position).get("friendsID").toString());
            map.put("name", friendsList.get(position).get("friendsName").toString());
	        //不包含则添加，包含则删除
	        if(!selectedKeys.contains(friendKeys.get(position))){
	            selectedKeys.add(friendKeys.get(position));
	            md5 = friendsList.get(position).get("friendsID").toString();
	            checkedIds.add(md5);
	            selectedNames.add(friendsList.get(position).get("friendsName").toString());
	            selectedMembers.add(map);
	            checkedStates.set(position, true);
	            choiceFragment.setChecked(checkedStates);
	        }else{
	            selectedKeys.remove(friendKeys.get(position));
                md5 = friendsList.get(position).get("friendsID").toString();
                checkedIds.remove(md5);
                // Names and members are removed at the same index, found by matching the member
                // map.
                int index = selectedMembers.indexOf(map);
                if (index >= 0) {
                    selectedNames.remove(index);
                    selectedMembers.remove(index);
                }
                checkedStates.set(position, false);
                choiceFragment.setChecked(checkedStates);
	        }
	        fragment.populateOptions(selectedNames);
            // 以逗号连接已选项，去掉末尾的逗号
            String str = "";
            if(selectedKeys.size() != 0){
                for(int i = 0; i < selectedKeys.size(); i++){
                    str += selectedKeys.get(i) + ",";
                }
                str = str.substring(0, str.length() - 1);
            }
            fragment.setTitleText(str);
	        
	    }

}
