/*
 * Shows paged search results for one of four kinds of search, and searchType decides which
 * background fetch class runs. onCreate reads the filter extras, wires up the list and starts the
 * first fetch. Later pages arrive through onLoadMore when the list asks for them. The four result
 * lists, pageNo, loading and the views are shared with helper classes through the static accessors
 * below, which take the activity as their first argument. Calling resetResultsOf and then
 * loadByTypeOf starts a search over from page 1 with empty lists. searchRemote runs a department
 * request on an io thread and delivers the result to an observer on the main thread.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.RetrofitClient;
import unnamed.LoadingDialog;
import unnamed.SearchResultHandler;
import unnamed.BackClickListener3;
import unnamed.MenuClickListener;
import unnamed.ResultItemClickListener;
import unnamed.DoctorSearchThread2;
import unnamed.ArticleSearchThread;
import unnamed.DepartmentSearchThread4;
import unnamed.HospitalSearchThread3;
import unnamed.DepartmentQrObserver;
import unnamed.ResultAdapter;
import unnamed.SearchTypePopup;
import unnamed.SearchType;
import unnamed.Refreshable2;

/**
 * Search result screen. It is the list's load listener, so onLoadMore fetches the next page for the
 * current searchType.
 */
public class SearchResultActivity extends BaseActivity implements Refreshable2 {

    /**
     * Empty-state view. This class only looks it up; helpers reach it through getEmptyLayout.
     */
    private RelativeLayout emptyLayout;
    private ImageButton backButton;
    private LinearLayout searchLayout;
    /**
     * Header total label. It is filled in by helpers through getCountText, not in this class.
     */
    private TextView countText;
    private AutoListView resultList;

    private String keyword = "";
    /**
     * 1-based page to fetch next. nextPageNo returns the old value, so at 1 it returns 1 and
     * leaves 2. resetResults puts it back to 1.
     */
    private int pageNo = 1;

    /**
     * Built in onCreate over doctorList only. The other three lists are not passed to it in this
     * class.
     */
    private ResultAdapter resultAdapter;
    /**
     * The four result lists are each created once and never reassigned here. resetResults clears
     * them in place, so references handed out by the getters stay valid.
     */
    private List<Map<String, Object>> doctorList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> departmentList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> articleList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> hospitalList = new ArrayList<Map<String, Object>>();

    /**
     * Public, with FIND_DOCTOR as the default. loadByType reads it on every fetch, so changing it
     * between pages changes which fetch class runs.
     */
    public SearchType searchType = SearchType.FIND_DOCTOR;
    /**
     * Created during construction with the activity, before onCreate runs. Helpers reach it
     * through getRequester.
     */
    private SearchTypePopup requester = new SearchTypePopup(this);

    /**
     * Search filters read once from the intent extras in onCreate. Each is null when its extra is
     * absent.
     */
    private String province, city, hospital, department, term;

    private final int resultCodeFirst = 10000;

    private final int resultCodeSecond = 10001;

    private final int resultCodeThird = 10002;

    private final int resultCodeFourth = 10003;

    private final int resultCodeFifth = 10004;

    private final int resultCodeSixth = 10005;

    /**
     * Created during construction with a reference to this activity. Helpers obtain it through
     * getHandler.
     */
    private Handler handler = new SearchResultHandler(this);

    /**
     * Keeps onLoadMore from starting a second fetch while one is running. Helpers clear it through
     * setLoading.
     */
    private boolean loading = false;

    // Accessors used by the helper classes.
    public static AutoListView getResultList(SearchResultActivity activity) {
        return activity.resultList;
    }

    public static void searchRemote(SearchResultActivity activity, String s) {
        activity.searchRemote(s);
    }

    /**
     * Returns the value it stored, so a caller can assign and test it in one expression.
     */
    public static boolean setLoading(SearchResultActivity activity, boolean value) {
        activity.loading = value;
        return value;
    }

    public static List<Map<String, Object>> getDoctorList(SearchResultActivity activity) {
        return activity.doctorList;
    }

    public static ResultAdapter getResultAdapter(SearchResultActivity activity) {
        return activity.resultAdapter;
    }

    public static int nextPageNo(SearchResultActivity activity) {
        return activity.pageNo++;
    }

    /**
     * Raw List type, but it is the same object as the typed field.
     */
    public static List getDepartmentList(SearchResultActivity activity) {
        return activity.departmentList;
    }

    public static List getArticleList(SearchResultActivity activity) {
        return activity.articleList;
    }

    public static List getHospitalList(SearchResultActivity activity) {
        return activity.hospitalList;
    }

    public static SearchTypePopup getRequester(SearchResultActivity activity) {
        return activity.requester;
    }

    public static String getProvince(SearchResultActivity activity) {
        return activity.province;
    }

    public static String getCity(SearchResultActivity activity) {
        return activity.city;
    }

    public static String getHospital(SearchResultActivity activity) {
        return activity.hospital;
    }

    public static String getDepartment(SearchResultActivity activity) {
        return activity.department;
    }

    public static String getTerm(SearchResultActivity activity) {
        return activity.term;
    }

    /**
     * Reads the page number without advancing it, unlike nextPageNo.
     */
    public static int getPageNo(SearchResultActivity activity) {
        return activity.pageNo;
    }

    public static Handler getHandler(SearchResultActivity activity) {
        return activity.handler;
    }

    public static boolean isLoading(SearchResultActivity activity) {
        return activity.loading;
    }

    public static TextView getCountText(SearchResultActivity activity) {
        return activity.countText;
    }

    public static void resetResultsOf(SearchResultActivity activity) {
        activity.resetResults();
    }

    public static void loadByTypeOf(SearchResultActivity activity) {
        activity.loadByType();
    }

    public static RelativeLayout getEmptyLayout(SearchResultActivity activity) {
        return activity.emptyLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        // getExtras is used without a null check, so the activity must be started with an extras
        // bundle.
        Bundle bundle = getIntent().getExtras();
        province = bundle.getString("province");
        city = bundle.getString("city");
        hospital = bundle.getString("hospital");
        department = bundle.getString("department");
        term = bundle.getString("term");

        emptyLayout = (RelativeLayout) findViewById(R.id.st_empty);
        backButton = (ImageButton) findViewById(R.id.top_back);
        searchLayout = (LinearLayout) findViewById(R.id.search_header_layout);
        countText = (TextView) findViewById(R.id.header_total_text);

        backButton.setOnClickListener(new BackClickListener3(this));
        searchLayout.setOnClickListener(new MenuClickListener(this));

        // The adapter is given doctorList itself, so rows that helpers add to that list can appear
        // once the adapter is notified.
        resultAdapter = new ResultAdapter(SearchResultActivity.this, doctorList);
        resultList = (AutoListView) findViewById(R.id.result_list);
        resultList.setAdapter(resultAdapter);
        resultList.setOnLoadListener(this);
        // Tells the list to expect 20 rows per page.
        resultList.setPageSize(20);
        resultList.setOnItemClickListener(new ResultItemClickListener(this));

        // The first fetch is started directly. loading is set true right after so an onLoadMore from
        // the list cannot start a parallel fetch while this first page is in flight.
        loading = false;
        loadByType();
        loading = true;
    }

    /**
     * Starts one new background thread for the current searchType. An enum value with no case
     * starts nothing. It does not change loading, so callers decide whether a fetch may start.
     */
    private void loadByType() {
        switch (searchType) {
            case FIND_DOCTOR:
                new DoctorSearchThread2(this).start();
                break;
            case FIND_DEPARTMENTS:
                new DepartmentSearchThread4(this).start();
                break;
            case FIND_ARTICALE:
                new ArticleSearchThread(this).start();
                break;
            case FIND_HOSPITAL:
                new HospitalSearchThread3(this).start();
                break;
        }
    }

    /**
     * Clears all four lists, not only the one for the current searchType, so no rows from an
     * earlier type remain. The adapter is notified before pageNo goes back to 1.
     */
    private void resetResults() {
        doctorList.clear();
        departmentList.clear();
        articleList.clear();
        hospitalList.clear();
        resultAdapter.notifyDataSetChanged();
        pageNo = 1;
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            loading = true;
            loadByType();
        }
    }

    /**
     * Shows a loading dialog and requests department data for s using the shared token. The
     * request runs on the io scheduler, and DepartmentQrObserver receives the result on the main
     * thread. Helpers reach this through the static searchRemote.
     */
    private void searchRemote(String s) {
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi().getDepartment("json", PublicParams.token, s)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DepartmentQrObserver(this));
    }
}
