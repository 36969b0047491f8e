/*
 * Fragment listing diagnosis records in a pull-to-refresh list that can be pulled from both ends,
 * with per-row buttons that start a case thread or a delete. The rows live in a static list shared
 * by every instance and read through getMessageItems, and the adapter is built over that list.
 * Network work runs on separate threads (LoadMedicalListThread, LoadMoreMedicalThread,
 * DeleteMedicalThread, SecretMedicalThread, UnsecretMedicalThread), each given this fragment. The
 * static accessors let such outside helpers reach private state like params, records, pageNo, the
 * handler and the views. The adapter, list and pull view stay null until onCreateView has run.
 */
package com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.patient.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListViewCompat;
import com.handmark.pulltorefresh.library.widget.listslidedelete.ListViewCompat;
import com.handmark.pulltorefresh.library.widget.listslidedelete.MessageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeleteMedicalThread;
import unnamed.DiagnosisItemClickListener;
import unnamed.DiagnosisRecordAdapter;
import unnamed.DiagnosisRecordHandler;
import unnamed.DiagnosisRecordItemClickListener;
import unnamed.DiagnosisRecordItemLongClickListener;
import unnamed.DiagnosisRecordLastItemListener;
import unnamed.DiagnosisRecordRefreshListener;
import unnamed.LoadMedicalListThread;
import unnamed.LoadMoreMedicalThread;
import unnamed.Logger;
import unnamed.SecretMedicalThread;
import unnamed.UnsecretMedicalThread;

public class DiagnosisRecordFragment extends Fragment implements DiagnosisItemClickListener {
	private static final String TAG = DiagnosisRecordFragment.class.getName();
	/**
	 * Static, so the same rows outlive a fragment instance and are shared by all instances.
	 */
	private static ArrayList<MessageItem> mMessageItems = new ArrayList<>();
	private Context mContext;
	private DiagnosisRecordAdapter mDiagnosisRecordAdapter;
	private PullToRefreshListViewCompat pullToRefreshListView;
	private ListViewCompat mListView;
	private View view;
	private Map<String, Object> params = new HashMap<>();//参数
	private List<Map<String, Object>> records = new ArrayList<>();//数据列表
	private Map<String, Object> mYiyaoQueryParts = new HashMap<>();
	private final int refreshWhat = 10000;
	private final int loadMoreWhat = 10001;
	private Handler handler = new DiagnosisRecordHandler(this);
	/**
	 * Starts at 0; only setPageNo changes it.
	 */
	private int pageNo = 0;
	/**
	 * Public and never set in this class; loadData only reads it.
	 */
	public boolean isLoaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_diagnosis_record, container, false);
		mContext = view.getContext();
		mDiagnosisRecordAdapter = new DiagnosisRecordAdapter(mContext, getMessageItems());
		pullToRefreshListView = (PullToRefreshListViewCompat) view.findViewById(R.id.record_list);
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// The arguments (false, true) select only the end loading layout, so these labels apply to
		// the pull-up footer and the pull-down header keeps its defaults.
		ILoadingLayout startLabels = pullToRefreshListView
				.getLoadingLayoutProxy(false, true);
		startLabels.setPullLabel(getString(R.string.str_doctor_record_doctor_pull_label));// 上拉时显示的提示
		startLabels.setRefreshingLabel(getString(R.string.str_doctor_refresh_refresh_label));// 刷新时
		startLabels.setReleaseLabel(getString(R.string.str_doctor_record_doctor_release_label));// 达到可释放距离时显示的提示

		pullToRefreshListView
				.setOnRefreshListener(new DiagnosisRecordRefreshListener(this));
		//列表滚动到最后一项时的监听
		pullToRefreshListView.setOnLastItemVisibleListener(new DiagnosisRecordLastItemListener(this));
		//上拉加载，下拉更新
		mListView = pullToRefreshListView.getRefreshableView();
		mListView.setAdapter(mDiagnosisRecordAdapter);
		// Row buttons call back into onButtonClick through this listener.
		mDiagnosisRecordAdapter.setItemListener(this);
		mListView.setOnItemClickListener(new DiagnosisRecordItemClickListener(this));
		mListView.setOnItemLongClickListener(new DiagnosisRecordItemLongClickListener(this));
		Logger.info("", "onCreateView(); 病友圈");
		return view;
	}

	/**
	 * 重新加载列表
	 */
	public void reload() {
		LoadMedicalListThread loadMedicalListThread = new LoadMedicalListThread(this);
		loadMedicalListThread.start();
	}

	private void loadData() {
		// When data is already loaded, only a refresh message (what 11) is posted; otherwise the
		// next page is fetched on a worker thread.
		if (isLoaded) {
			sendRefreshMessage();
		} else {
			LoadMoreMedicalThread loadMoreMedicalThread = new LoadMoreMedicalThread(this);
			loadMoreMedicalThread.start();
		}
	}

	/**
	 * 向 handler 发送消息，通知界面刷新
	 */
	private void sendRefreshMessage() {
		// obtainMessage takes a pooled Message already targeted at this handler.
		Message m = handler.obtainMessage();
		m.what = 11;
		handler.sendMessage(m);
	}

	/**
	 * 删除指定的记录
	 */
	private void fetchItem(int mPosition, String id) {
		DeleteMedicalThread deleteMedicalThread = new DeleteMedicalThread(this, id, mPosition);
		deleteMedicalThread.start();
	}

	@Override
	public void onButtonClick(View view) {
		switch (view.getId()){
			case R.id.diagnosis_auth_btn:
				// The clicked button's tag must hold the row position as an Integer; another type
				// throws ClassCastException and a null tag throws NullPointerException.
				int mPosition = (Integer) view.getTag();
				String caseId = getMessageItems().get(mPosition).id;
				// caseAuth 0 starts SecretMedicalThread and 1 starts UnsecretMedicalThread; any
				// other value does nothing.
				switch (getMessageItems().get(mPosition).caseAuth) {
					case 0:
						openCaseDetail(mPosition, caseId);
						break;
					case 1:
						openCaseAuth(mPosition, caseId);
						break;
				}
				break;
//			删除就诊记录
			case R.id.txt_delete_layout:
			case R.id.delete:
				mPosition = (Integer) view.getTag();

				fetchItem(mPosition, getMessageItems().get(mPosition).id);
				Logger.debug(TAG, "delete mPosition=" + mPosition);
				break;
		}
	}

	private void openCaseDetail(int position, String caseId) {
		SecretMedicalThread secretMedicalThread = new SecretMedicalThread(this, caseId, position);
		secretMedicalThread.start();
	}

	private void openCaseAuth(int position, String caseId) {
		UnsecretMedicalThread unsecretMedicalThread = new UnsecretMedicalThread(this, caseId, position);
		unsecretMedicalThread.start();
	}

	public static ArrayList<MessageItem> getMessageItems() {
		return mMessageItems;
	}

	/**
	 * Each accessor takes the fragment explicitly and exposes its per-instance state to code
	 * outside the class.
	 */
	public static Handler getHandler(DiagnosisRecordFragment f) {
		return f.handler;
	}

	public static DiagnosisRecordAdapter getAdapter(DiagnosisRecordFragment f) {
		return f.mDiagnosisRecordAdapter;
	}

	public static ListViewCompat getListView(DiagnosisRecordFragment f) {
		return f.mListView;
	}

	public static PullToRefreshListViewCompat getPullToRefreshView(DiagnosisRecordFragment f) {
		return f.pullToRefreshListView;
	}

	public static Map<String, Object> getParams(DiagnosisRecordFragment f) {
		return f.params;
	}

	public static void setParams(DiagnosisRecordFragment f, Map<String, Object> params) {
		f.params = params;
	}

	/**
	 * Returns the same record list as a raw List, not a copy.
	 */
	public static List getRecords(DiagnosisRecordFragment f) {
		return f.records;
	}

	public static void setRecords(DiagnosisRecordFragment f, List<Map<String, Object>> records) {
		f.records = records;
	}

	public static int getPageNo(DiagnosisRecordFragment f) {
		return f.pageNo;
	}

	public static void setPageNo(DiagnosisRecordFragment f, int pageNo) {
		f.pageNo = pageNo;
	}

	/**
	 * Public entry to loadData, so the choice between refresh and load-more stays in one place.
	 */
	public static void refreshData(DiagnosisRecordFragment f) {
		f.loadData();
	}

	public static void fetchItem(DiagnosisRecordFragment f, int mPosition, String id) {
		f.fetchItem(mPosition, id);
	}

	public static String getLogTag() {
		return TAG;
	}
}
