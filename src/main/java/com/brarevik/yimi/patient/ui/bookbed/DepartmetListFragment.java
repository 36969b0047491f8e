/*
 * Shows a paged list of department search results, opened by the search in
 * ChoiceDepartmentFragmengt. onCreateView clears the parent's loading flag, reads the query map
 * from its arguments and starts the first load. Each load-more request starts another
 * DepartmentSearchThread2 with the same map. Rows go into items, which backs the adapter, and the
 * handler, page counter and list are exposed through static accessors.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.patient.widget.AutoListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DepartmentItemClickListener;
import unnamed.DepartmentListAdapter;
import unnamed.DepartmentListHandler;
import unnamed.DepartmentSearchThread2;
import unnamed.Refreshable2;

/**
 * Suppresses lint's ValidFragment check, which flags this class because its only constructor takes
 * arguments.
 */
@SuppressLint("ValidFragment")
public class DepartmetListFragment extends Fragment implements Refreshable2 {


    private DepartmentListAdapter adapter;
    private String keyword = "";
    private int pageNo = 1;
    private ChoiceDepartmentFragmengt parentFragment;
    private Map<String, String> queryParams = new HashMap<>();
    private List<Map<String, Object>> items = new ArrayList<>();
    private final int requestCode = 10000;
    public AutoListView listView;
    private Handler handler = new DepartmentListHandler(this);


    /**
     * Keeps the form so its loading flag can be cleared. The query that is used comes from the
     * arguments bundle.
     */
    DepartmetListFragment(ChoiceDepartmentFragmengt f, Map<String, String> map) {
        parentFragment = f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the flag here lets the form start another load or search once this list has
        // been created.
        parentFragment.setLoading(false);
        queryParams = (Map<String, String>) getArguments().getSerializable("map");
        adapter = new DepartmentListAdapter(this, items);
        listView = new AutoListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnLoadListener(this);
        // Twenty rows per page for the list view.
        listView.setPageSize(20);
        listView.setOnItemClickListener(new DepartmentItemClickListener(this));
        loadPage(queryParams);
        return listView;
    }

    private void loadPage(Map<String, String> queryParam) {
        new DepartmentSearchThread2(this, queryParam).start();
    }

    /**
     * Resends the same query map, which carries no page number of its own. The thread receives
     * this fragment, and the page counter is reachable through the accessors.
     */
    @Override
    public void onLoadMore() {
        loadPage(queryParams);
    }

    public static DepartmentListAdapter getAdapter(DepartmetListFragment fragment) {
        return fragment.adapter;
    }

    public static Handler getHandler(DepartmetListFragment fragment) {
        return fragment.handler;
    }

    public static List getItems(DepartmetListFragment fragment) {
        return fragment.items;
    }

    public static int getPage(DepartmetListFragment fragment) {
        return fragment.pageNo;
    }

    /**
     * Returns the current page and then advances it, so when pageNo is 1 it returns 1 and pageNo
     * becomes 2.
     */
    public static int nextPage(DepartmetListFragment fragment) {
        return fragment.pageNo++;
    }
}
