/*
 * Hosts a ChooseListFragment that shows the list of map items passed in the "list" extra, and
 * returns the item the user picks. onCreate copies the "list", "requestCode" and "hosID" extras
 * into the fragment's arguments and registers itself as the fragment's callback. On a first start
 * it sets a title chosen by request code and adds the fragment; on a restore it reattaches the
 * callback to the fragment the fragment manager rebuilt. When the fragment reports a pick through
 * onParamsReady, the activity puts the map into its launching intent under "map", sets RESULT_OK
 * and finishes.
 */
package com.brarevik.yimi.patient.util.chooselistactivity.defalutall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.util.CustomParcelable2;

import java.util.HashMap;

import unnamed.DefaultParamsCallback;
import unnamed.ToolbarUtils;

public class ChooseListActivity extends BaseActivity implements DefaultParamsCallback {

    private ChooseListFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CustomParcelable2 customParcelable2 = getIntent().getParcelableExtra("list");
        customParcelable2.getItems();
        // A missing "requestCode" extra gives 0, which falls to the default title branch.
        final int requestCode = getIntent().getIntExtra("requestCode", 0);
        String hosID = getIntent().getStringExtra("hosID");

        ToolbarUtils.initWindow(this, R.layout.fragment_choose_list_face);
        fragment = new ChooseListFragment();
        Bundle args = new Bundle();
        args.putParcelable("list", customParcelable2);
        args.putInt("requestCode", requestCode);
        args.putString("hosID", hosID);
        fragment.setArguments(args);
        fragment.setCallback(this);
        // After a restore the fragment manager has already re-added the old fragment, so adding
        // the new one here would put a second copy in the container.
        if (savedInstanceState == null) {
            switch (requestCode) {
                case 10003:
                    ToolbarUtils.setupTitleBar(this, "选择医院", "back", "");
                    break;
                case 10004:
                    ToolbarUtils.setupTitleBar(this, "选择科室", "back", "");
                    break;
                default:
                    ToolbarUtils.setupTitleBar(this, "选择--", "back", "");
                    break;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.add(R.id.activity_fragment_container_content, fragment);
            }
            transaction.commit();
        } else {
            // A rebuilt fragment comes from the no-arg constructor with a null listener, and its
            // onItemClick ignores taps until setCallback runs. The freshly built fragment above is
            // then dropped in favour of this one.
            ChooseListFragment restored = (ChooseListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.activity_fragment_container_content);
            if (restored != null) {
                restored.setCallback(this);
                fragment = restored;
            }
        }
    }

    @Override
    public void onParamsReady(HashMap<String, Object> params) {
        // Reusing the launching intent returns the caller's own extras ("list", "requestCode",
        // "hosID") together with the picked "map".
        Intent intent = getIntent();
        intent.putExtra("map", params);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
