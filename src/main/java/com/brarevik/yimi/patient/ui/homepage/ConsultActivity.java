/*
 * Lists doctors for one consultation type, read from the "type" extra, with a department filter
 * popup, a sort popup, pull-to-refresh and paged loading. Requests go through RetrofitClient, run
 * on the RxJava io scheduler and deliver on the main thread to observer classes that receive this
 * activity. Those helpers read and write the filter, page and list state through static accessors
 * at the end of the class. A refresh resets the page to 1 and starts a delayed load, and load-more
 * is posted to the RecyclerView's queue.
 */
package com.brarevik.yimi.patient.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.DoctorListBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.bean.PreDepartListBean;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActivityStackManager;
import unnamed.DoctorItemChildClickListener;
import unnamed.DepartItemClickListener;
import unnamed.SortPopularityListener;
import unnamed.SortLatelyListener;
import unnamed.PreDepartObserver;
import unnamed.DoctorListLoader;
import unnamed.LoadMoreListener;
import unnamed.RefreshCheckRunnable;
import unnamed.RetrofitClient;
import unnamed.LoadingDialog;
import unnamed.ItemCardAdapter;
import unnamed.SimpleTextAdapter;
import unnamed.ToolbarUtils;

//  首页进入的四种咨询类型：面对面、家庭医生、电话、在线
public class ConsultActivity extends BaseActivity implements LoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
	
	/**
	 * These views are filled by ConsultActivity$$ViewBinder during ButterKnife.bind in initViews
	 * and are null before that. They stay non-private because the binder writes them directly.
	 */
	@Bind(R.id.rv_consult) public RecyclerView mRecyclerView;
	@Bind(R.id.relative_depart) RelativeLayout mRelativeDepart;
	@Bind(R.id.tv_depart) public TextView tvDepart;
	@Bind(R.id.relative_sort) RelativeLayout mRelativeSort;
	@Bind(R.id.tv_sort) public TextView tvSort;
	@Bind(R.id.relative_com) RelativeLayout mRelativeCom;
	@Bind(R.id.swiperefreshlayout_consult) public SwipeRefreshLayout mSwipeRefreshLayout;
	@Bind(R.id.tv_empty) public TextView mTvEmpty;
	@Bind(R.id.view_popup_bcg) public View view_popup_bcg; 
	
	/**
	 * Holds the popup while it exists and is null otherwise. The background click and onDestroy
	 * both dismiss it and reset it to null, which lets showPopup build a new one.
	 */
	private PopupWindow popupWindow;
	private ListView popupListView;
	private TextView tvPopupAll,tvPopupClear;
	
	/**
	 * This instance is handed to consultAdapter in initAdapter; setDoctorList can later replace
	 * the reference held here.
	 */
	private List<DoctorListBean.DoctorItem> doctorList;
	public ItemCardAdapter consultAdapter;
	private SimpleTextAdapter popupAdapter;
	/**
	 * Stays null until setDepartList is called; showPopup passes whatever it holds to
	 * popupAdapter.
	 */
	private List<PreDepartListBean.DepartItem> departList;
	
	/**
	 * Sent unchanged to both the department and the doctor requests, and also picks the title in
	 * initViews.
	 */
	private String consultType;//face、famdoc、call、online
	/**
	 * Starts empty and is replaced through setDepartId; requestDoctors sends it as the department
	 * filter.
	 */
	private String departId="";
	/**
	 * Replaced through setSortType and sent with every doctor request.
	 */
	private String sortType= "popularity";
	/**
	 * 1-based page of the doctor list. onRefresh resets it to 1 and nextPage advances it.
	 */
	private int pageNo =1;
	/**
	 * Starts true and is read and written only through isLastPage and setLastPage.
	 */
	private boolean lastPage = true;
	private boolean isFirstLoad = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before initAdapter, because initAdapter uses mRecyclerView, which is
		// bound in initViews.
		super.onCreate(savedInstanceState);
		initViews();
		initAdapter();
	}

	@Override
	protected void onDestroy() {
		// The popup is closed before the activity is destroyed so its window does not outlive the
		// activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = null;
		super.onDestroy();
	}
	
	private void initViews(){
		// The "type" extra must be present, as startConsult always sets it. A value other than the
		// four checked below leaves the title empty.
		consultType = getIntent().getStringExtra("type");
		
		String titleString="";
		if (consultType.equals("face")) {
		 	titleString=getString(R.string.face_consult);
		}else if(consultType.equals("famdoc")){
			titleString=getString(R.string.family_consult);
		}else if(consultType.equals("call")){
			titleString=getString(R.string.voice_consult);
		}else if(consultType.equals("online")){
			titleString=getString(R.string.online_consult);
		}
		
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.toolbar_base,
				titleString, "back", "");	
		// The title bar is set up first; every @Bind field stays null until this call returns.
		ButterKnife.bind(this);
		// The department tab starts as the selected one.
		tvDepart.setSelected(true);
		tvSort.setSelected(false);
		tvDepart.setText(getString(R.string.title_depart));
		tvSort.setText(getString(R.string.title_sort));
		
		mRelativeCom.setVisibility(View.GONE);
		// The same theme color is given for all four spinner colors.
		mSwipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.comm_theme),
				this.getResources().getColor(R.color.comm_theme),
				this.getResources().getColor(R.color.comm_theme),
				this.getResources().getColor(R.color.comm_theme));
		mSwipeRefreshLayout.setOnRefreshListener(this);
		// Tells RecyclerView that adapter changes do not alter its own size.
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
	}
	
	
	private void initAdapter(){
		doctorList = new ArrayList<DoctorListBean.DoctorItem>();
		consultAdapter = new ItemCardAdapter<DoctorListBean.DoctorItem>(this, doctorList);

		consultAdapter.enableAnimation();
		mRecyclerView.setAdapter(consultAdapter);
		consultAdapter.setOnLoadMoreListener(this);
		// The 5 here matches the page size of 5 sent by subscribeDoctors.
		consultAdapter.setLoadState(5, true);
		consultAdapter.setOnItemChildClickListener(new DoctorItemChildClickListener(this));
		consultAdapter.setAnimationType(2);
		

		// The loading dialog is shown before the first refresh starts.
		LoadingDialog.showLoading("加载中");
		// Starts the first page through the same path as a pull-to-refresh.
		onRefresh();
		// popupAdapter is created here, before any tab click can reach showPopup, which needs it
		// to be non-null.
		popupAdapter = new SimpleTextAdapter<PreDepartListBean.DepartItem>(this);
	}
	
	
	@OnClick({R.id.relative_depart,R.id.relative_sort,R.id.view_popup_bcg})
	public void btnClick(View v){
		switch (v.getId()) {
		case R.id.relative_depart:
			tvDepart.setSelected(true);
			tvSort.setSelected(false);
			view_popup_bcg.setVisibility(View.VISIBLE);
			showPopup(mRelativeDepart);
			break;
			
		case R.id.relative_sort:
			tvDepart.setSelected(false);
			tvSort.setSelected(true);;
			view_popup_bcg.setVisibility(View.VISIBLE);
			showPopup(mRelativeSort);
			break;
			
		case R.id.view_popup_bcg:
			// The popup is nulled after dismissal so the next showPopup builds a fresh one.
			if (popupWindow!=null&&popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			view_popup_bcg.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
		
	private void showPopup(View v) {
		// A popup is built only when none is showing; while one is open, this method does nothing.
		if (popupWindow==null||!popupWindow.isShowing()) {
			// The layout is inflated with the top activity from ActivityStackManager as its
			// context.
			View contentView = View.inflate(ActivityStackManager.getInstance().peek(), R.layout.popup_window, null);
			popupListView = (ListView) contentView.findViewById(R.id.lv_popup);
			tvPopupAll  = (TextView) contentView.findViewById(R.id.tv_pop_all);
			tvPopupClear= (TextView) contentView.findViewById(R.id.tv_pop_clear);
			View view_popup_split = contentView.findViewById(R.id.view_popup_split);
			popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			popupListView.setAdapter(popupAdapter);
			// Items come from departList each time a popup is built, so a newly built popup shows
			// the latest list.
			popupAdapter.setItems(departList);
			popupListView.setOnItemClickListener(new DepartItemClickListener(this));
			tvPopupAll.setOnClickListener(new SortPopularityListener(this));
			tvPopupClear.setOnClickListener(new SortLatelyListener(this));
			

			// With a non-null background, the popup can close on an outside touch or the back key
			// on older platform versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// The department tab shows only the list and drops straight under its anchor. The sort
			// tab hides the list, shows the two sort entries and the divider, and is shifted
			// right.
			if (v.getId()==mRelativeDepart.getId()) {
				tvPopupAll.setVisibility(View.GONE);
				tvPopupClear.setVisibility(View.GONE);
				view_popup_split.setVisibility(View.GONE);
				popupListView.setVisibility(View.VISIBLE);
				
				popupWindow.showAsDropDown(v);
			}else{
				tvPopupAll.setVisibility(View.VISIBLE);
				tvPopupClear.setVisibility(View.VISIBLE);
				view_popup_split.setVisibility(View.VISIBLE);
				popupListView.setVisibility(View.GONE);
				
				int xoff = 0;
				WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			 	int windowWidth = windowManager.getDefaultDisplay().getWidth();
			 	// The content is measured so that its real width, not the WRAP_CONTENT (-2)
			 	// given to the constructor, is subtracted.
			 	contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			 	// With a 1080 px window and content measured at 300 px, xoff is 780.
			 	// showAsDropDown counts that offset from the anchor's left edge.
			 	xoff = windowWidth - contentView.getMeasuredWidth();
	            popupWindow.showAsDropDown(v,xoff, 0);
			}
		}
	}
	
	/**
	 * Asks for up to 100 departments, page 1, for the current consult type; the results go to
	 * PreDepartObserver on the main thread.
	 */
	private void loadDoctorInfo(){
		RetrofitClient.createApi().getPreDepartments("json", PublicParams.token, consultType, 100, 1)
		 .subscribeOn(Schedulers.io())
		 .observeOn(AndroidSchedulers.mainThread())
		 .subscribe(new PreDepartObserver(this));
	}
	
	/**
	 * The page size is 5 and the page number is pageNo when the call is built. onRefresh or
	 * nextPage must therefore set pageNo before this runs. The caller supplies the observer.
	 */
	private void requestDoctors(Observer<HttpResult<DoctorListBean>> subscriber){
		RetrofitClient.createApi().getDepartmentDoctors("json",
				PublicParams.token, consultType, departId, sortType, 5, pageNo)
		 .subscribeOn(Schedulers.io())
		 .observeOn(AndroidSchedulers.mainThread())
		 .subscribe(subscriber);
		
	}
	

	@Override
	public void onRefresh() {
		// The page resets first so the delayed loader requests page 1.
		pageNo = 1;
		// The Handler is created on the calling thread, which here is the main thread from
		// onCreate or the swipe layout. It runs DoctorListLoader one second (1000 ms) later.
		Handler handler = new Handler();
		handler.postDelayed(new DoctorListLoader(this), 1000);
	}

	@Override
	public void onLoadMore() {
		// The check is posted to the RecyclerView's queue, so it runs after the current layout
		// pass rather than inside the adapter callback.
		mRecyclerView.post(new RefreshCheckRunnable(this));
	}
	
	/**
	 * Builds and starts the intent from the top activity on the stack. HomeFragment passes "face",
	 * "call", "online" and "famdoc", the four values initViews recognizes.
	 */
	public static void startConsult(String type){
		Intent intent = new Intent(ActivityStackManager.getInstance().peek(),ConsultActivity.class);
		intent.putExtra("type", type);
		ActivityStackManager.getInstance().peek().startActivity(intent);	
	}

	// 供监听器和观察者类访问的静态方法
	public static PopupWindow setPopupWindow(ConsultActivity activity, PopupWindow popupWindow) {
		// Each setter here returns the value it was given, so a caller can assign and use the
		// value in one expression.
		activity.popupWindow = popupWindow;
		return popupWindow;
	}

	public static String setDepartId(ConsultActivity activity, String departId) {
		activity.departId = departId;
		return departId;
	}

	public static List getDoctorList(ConsultActivity activity) {
		return activity.doctorList;
	}

	public static List setDepartList(ConsultActivity activity, List departList) {
		activity.departList = departList;
		return departList;
	}

	public static void subscribeDoctors(ConsultActivity activity, Observer observer) {
		activity.requestDoctors(observer);
	}

	public static boolean setFirstLoad(ConsultActivity activity, boolean isFirstLoad) {
		activity.isFirstLoad = isFirstLoad;
		return isFirstLoad;
	}

	public static PopupWindow getPopupWindow(ConsultActivity activity) {
		return activity.popupWindow;
	}

	public static String setSortType(ConsultActivity activity, String sortType) {
		activity.sortType = sortType;
		return sortType;
	}

	public static List setDoctorList(ConsultActivity activity, List doctorList) {
		activity.doctorList = doctorList;
		return doctorList;
	}

	public static boolean setLastPage(ConsultActivity activity, boolean lastPage) {
		activity.lastPage = lastPage;
		return lastPage;
	}

	public static List getDepartList(ConsultActivity activity) {
		return activity.departList;
	}

	public static boolean isFirstLoad(ConsultActivity activity) {
		return activity.isFirstLoad;
	}

	public static void loadDoctorsFor(ConsultActivity activity) {
		activity.loadDoctorInfo();
	}

	public static boolean isLastPage(ConsultActivity activity) {
		return activity.lastPage;
	}

	// 返回当前页码后再加一
	public static int nextPage(ConsultActivity activity) {
		// Right after onRefresh, the first call returns 1 and leaves pageNo at 2, so the next
		// requestDoctors asks for page 2.
		return activity.pageNo++;
	}

}
