/*
 * Fixes a setup order for fragments: the subclass builds its view in onCreateView and that view is
 * kept, then, once the activity exists, initViews receives the same view and loadData runs after
 * it, so data loading can rely on initialized views.
 */
package com.brarevik.yimi.patient.v2.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private View rootView;

    public abstract View createView(LayoutInflater inflater);

    public abstract void initViews(View rootView);

    public abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(inflater);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(rootView);
        loadData();
    }
}
