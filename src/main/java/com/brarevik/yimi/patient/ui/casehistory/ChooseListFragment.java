/*
 * Shows a list of strings with one check state per row and forwards row taps to a registered
 * callback. A caller supplies the categories and the selected one through highlightSelected, which
 * may run before or after onCreateView. Both paths build a CheckableStringAdapter from the same
 * items and checkedStates fields. The row-click listener set here hands every tap to onItemClick.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarevik.yimi.patient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckableStringAdapter;
import unnamed.OnItemClickCallback;

public class ChooseListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private List<String> items;
    private List<Boolean> checkedStates;
    private CheckableStringAdapter adapter;
    private ListView listView;
    private OnItemClickCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_chooselist, container, false);
        listView = (ListView) fragmentView.findViewById(R.id.listView);
        // The adapter receives whatever lists highlightSelected stored last; a later call gives
        // the list a new adapter.
        adapter = new CheckableStringAdapter(getActivity(), items,
                checkedStates);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return fragmentView;
    }

    public void highlightSelected(List<String> categories, String selectedCategory) {
        items = categories;
        // A fresh flag list is built on each call, with exactly one flag per category. A row is
        // true wherever it equals selectedCategory, so ["A","B","A"] with "A" gives
        // [true,false,true].
        checkedStates = new ArrayList<Boolean>();

        for (int i = 0; i < categories.size(); i++) {
            if (selectedCategory.equals(categories.get(i))) {
                checkedStates.add(true);
            } else {
                checkedStates.add(false);
            }
        }
        // When the view does not exist yet, only the fields are updated and onCreateView uses them
        // later.
        if (listView != null) listView.setAdapter(adapter = new CheckableStringAdapter(getActivity(), items, checkedStates));
    }

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are dropped until setOnItemClickCallback has been called.
        if (listener != null) listener.onItemClicked(parent, view, position, id);
    }
}
