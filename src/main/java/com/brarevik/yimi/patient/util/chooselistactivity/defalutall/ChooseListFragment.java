/*
 * Shows a searchable list of map rows and hands the tapped row to a DefaultParamsCallback.
 * onCreate reads the host's arguments ("list", "requestCode", "hosID") into dataList, requestCode
 * and hosId. onCreateView builds the adapter over that same dataList and gives the search button a
 * DefaultChooseListClickListener. search and fetch each start a background thread. Those threads
 * and the listener and handler classes reach the fragment's private state only through the static
 * accessors at the end. setCallback must be called before a tap, or the pick is dropped.
 */
package com.brarevik.yimi.patient.util.chooselistactivity.defalutall;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.util.CustomParcelable2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DefaultChooseListAdapter;
import unnamed.DefaultChooseListClickListener;
import unnamed.DefaultChooseListHandler;
import unnamed.DefaultDepartmentFetchThread;
import unnamed.DefaultHospitalFetchThread;
import unnamed.DefaultParamsCallback;

public class ChooseListFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Starts as an empty list so the accessors never return null before onCreate; onCreate
     * replaces it with the parcel's items.
     */
    private List<Map<String, Object>> dataList;
    private int requestCode = 0;
    /**
     * Overwritten in onCreate by bundle.getString, which gives null if the "hosID" key is absent.
     */
    private String hosId = "";

    private EditText searchInput;
    private Button searchButton;
    private ListView listView;
    private DefaultChooseListAdapter adapter;

    /**
     * Built once with a reference to this fragment; getHandler hands it to outside code.
     */
    private Handler handler = new DefaultChooseListHandler(this);

    private DefaultParamsCallback listener;

    public ChooseListFragment() {
        dataList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless setArguments ran before the fragment was added, as
        // ChooseListActivity does.
        Bundle bundle = this.getArguments();
        CustomParcelable2 customParcelable2 = bundle.getParcelable("list");
        dataList = customParcelable2.getItems();
        requestCode = bundle.getInt("requestCode");
        hosId = bundle.getString("hosID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_list, container, false);
        searchInput = (EditText) view.findViewById(R.id.choose_list_search_hospital);
        searchButton = (Button) view.findViewById(R.id.choose_list_query_hospital);
        searchButton.setOnClickListener(new DefaultChooseListClickListener(this));
        listView = (ListView) view.findViewById(R.id.choose_list_result);
        // The adapter gets the list reference held right now; setDataList later replaces only the
        // field, not the list already passed here.
        adapter = new DefaultChooseListAdapter(getActivity(), dataList, requestCode);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    // 在后台线程中查询
    private void search(HashMap<String, String> params) {
        // search and fetch differ only in the thread class they start; both pass this fragment and
        // the params.
        new DefaultHospitalFetchThread(this, params).start();
    }

    private void fetch(HashMap<String, String> params) {
        new DefaultDepartmentFetchThread(this, params).start();
    }

    public void setCallback(DefaultParamsCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        if (listener != null) {
            listener.onParamsReady((HashMap<String, Object>) dataList.get((int) id));
        }
    }

    /**
     * The static accessors below let the helper classes read and replace the fragment's private
     * fields and start its threads.
     */
    public static List<Map<String, Object>> getDataList(ChooseListFragment f) { return f.dataList; }

    public static void setDataList(ChooseListFragment f, List<Map<String, Object>> dataList) { f.dataList = dataList; }

    public static DefaultChooseListAdapter getAdapter(ChooseListFragment f) { return f.adapter; }

    public static Handler getHandler(ChooseListFragment f) { return f.handler; }

    public static String getHosId(ChooseListFragment f) { return f.hosId; }

    public static EditText getSearchInput(ChooseListFragment f) { return f.searchInput; }

    public static int getRequestCode(ChooseListFragment f) { return f.requestCode; }

    public static void startSearch(ChooseListFragment f, HashMap params) { f.search(params); }

    public static void startFetch(ChooseListFragment f, HashMap params) { f.fetch(params); }
}
