/*
 * Home tab fragment that inflates its layout, binds the views and then, once the activity exists,
 * builds a banner carousel and a hot-department grid. It fetches the home index over
 * RetrofitClient on the io scheduler and hands the result to HomeDataObserver on the main thread.
 * The entry buttons either switch MainActivity to tab 1, open case history, or start
 * ConsultActivity with one of four type strings. Activity results are forwarded to a child
 * HomePageFragment that is added without a view on first use. onDestroyView cancels the request
 * and unbinds the views.
 */
package com.brarevik.yimi.patient.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.HomeBean;
import com.brarevik.yimi.patient.ui.casehistory.CasehistoryActivity;
import com.brarevik.yimi.patient.ui.homepage.adapter.HotDepartAdapter;
import com.brarevik.yimi.patient.ui.homepage.view.MyGridView;
import com.brarevik.yimi.patient.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.HotDeptItemClickListener;
import unnamed.HomeDataObserver;
import unnamed.BannerCarousel;
import unnamed.RetrofitClient;
import unnamed.LoadingDialog;

public class HomeFragment extends Fragment{

	@Bind(R.id.linea_booking_bed) LinearLayout mLineaBookingBed;
	@Bind(R.id.linea_case_his) RelativeLayout mLineaCaseHis;
	@Bind(R.id.linea_face_con) RelativeLayout mLineaFaceCon;
	@Bind(R.id.linea_telphone_con) LinearLayout mLineaTelCon;
	@Bind(R.id.linea_img_con) LinearLayout mLineaImageCon;
	@Bind(R.id.linea_family) LinearLayout mLineaFamily;

	@Bind(R.id.ad_viewPage) ViewPager ad_viewPage;
	@Bind(R.id.ll_dian) LinearLayout ll_dian;
	@Bind(R.id.grid_hot_depart) MyGridView myGridView;

	private List<HomeBean.HotDept> hotDeptList;
	private HotDepartAdapter hotDepartAdapter;
	private BannerCarousel bannerController;
	/**
	 * Created with the fragment but attached as a child only when the first activity result
	 * arrives.
	 */
	private HomePageFragment scanHandler = new HomePageFragment();
	/**
	 * Kept so onDestroyView can cancel the request; it stays null until loadHomeData runs.
	 */
	private Subscription homeSubscription;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The layout is inflated with no parent, then ButterKnife fills the @Bind fields from it.
		View view = View.inflate(getActivity(), R.layout.fragment_home, null);
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unsubscribing first means a pending home request delivers nothing after the views are
		// unbound on the next line.
		if (homeSubscription != null) homeSubscription.unsubscribe();
		ButterKnife.unbind(this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the bound pager and indicator row already exist here.
		bannerController = new BannerCarousel(ad_viewPage, ll_dian);
		hotDeptList = new ArrayList<>();
		// The adapter receives this list instance; setHotDeptList can later replace the field.
		hotDepartAdapter = new HotDepartAdapter<HomeBean.HotDept>(hotDeptList);
		
		myGridView.setAdapter(hotDepartAdapter);
		myGridView.setOnItemClickListener(new HotDeptItemClickListener(this));
		// The request starts only after the grid has its adapter and click listener.
		loadHomeData();

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The scanner (request 12321) answers here; HomePageFragment, added without a view, acts on the code.
		if (!scanHandler.isAdded()) getChildFragmentManager().beginTransaction().add(scanHandler, null).commitNow();
		// commitNow runs the add at once, so the child is attached before the result is forwarded.
		// The isAdded check keeps it from being added twice.
		scanHandler.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({R.id.linea_booking_bed,R.id.linea_case_his,R.id.linea_face_con,
		R.id.linea_telphone_con,R.id.linea_img_con,R.id.linea_family})
		public void btnClick(View v){
			switch (v.getId()) {
			// This cast requires the host activity to be MainActivity; the case then switches it
			// to tab 1.
			case R.id.linea_booking_bed:
				((MainActivity)getActivity()).selectTab(1);
				break;
			case R.id.linea_case_his:
				CasehistoryActivity.startCasehistory();
				break;
			// These type strings must match the ones ConsultActivity.initViews checks.
			case R.id.linea_face_con:
				ConsultActivity.startConsult("face");
				break;
			case R.id.linea_telphone_con:
				ConsultActivity.startConsult("call");
				break;
			case R.id.linea_img_con:
				ConsultActivity.startConsult("online");
				break;
			case R.id.linea_family:
				ConsultActivity.startConsult("famdoc");
				break;
			default:
				break;
			}
		}

	private void loadHomeData(){
		// The loading dialog is shown before the request starts.
		LoadingDialog.showLoading("加载中");
		// The Subscription is stored so onDestroyView can cancel it.
		homeSubscription = RetrofitClient.createApi().getHomeIndex()
		 .subscribeOn(Schedulers.io())
		 .observeOn(AndroidSchedulers.mainThread())
		 .subscribe(new HomeDataObserver(this));
		
		
	}

	// 供监听器和观察者类访问的静态方法
	public static List<HomeBean.HotDept> getHotDeptList(HomeFragment fragment) {
		return fragment.hotDeptList;
	}

	public static List setHotDeptList(HomeFragment fragment, List hotDeptList) {
		// Returns the list it was given, like the other accessors used by the listener and
		// observer classes.
		fragment.hotDeptList = hotDeptList;
		return hotDeptList;
	}

	public static BannerCarousel getBannerController(HomeFragment fragment) {
		return fragment.bannerController;
	}

	public static HotDepartAdapter getHotDepartAdapter(HomeFragment fragment) {
		return fragment.hotDepartAdapter;
	}
}
