/*
 * Wallet menu with six rows, each opening its own activity: recharge center, balance, recommended
 * awards, points, regard gift and rechargeable card. onCreateView binds each row and registers the
 * fragment as their single click listener, and onClick dispatches on the clicked view's id.
 */
package com.brarevik.yimi.patient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.balance.MyBalanceActivity;
import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsActivity;
import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeableCardActivity;
import com.brarevik.yimi.patient.ui.mine.rechargecenter.RechargeCenterActivity;
import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsActivity;
import com.brarevik.yimi.patient.ui.mine.regardgift.RegardGiftActivity;

public class AccountMainFragment extends Fragment implements View.OnClickListener {
    /**
     * These row references are used only while binding in onCreateView; clicks are dispatched by
     * id, not by field.
     */
    private RelativeLayout rechargeCenterLayout;

    private RelativeLayout balanceLayout;

    private RelativeLayout recommendedAwardsLayout;

    private RelativeLayout pointsLayout;

    private RelativeLayout regardGiftLayout;

    private RelativeLayout rechargeableCardLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_account_main,container,false);

        rechargeCenterLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_rechargecenter);

        rechargeCenterLayout.setOnClickListener(this);

        balanceLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_balance);

        balanceLayout.setOnClickListener(this);

        recommendedAwardsLayout = (RelativeLayout) view.findViewById(
          R.id.relativelayout_recommendedawards);

        recommendedAwardsLayout.setOnClickListener(this);

        pointsLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_mypoints);

        pointsLayout.setOnClickListener(this);

        regardGiftLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_regardgift);

        regardGiftLayout.setOnClickListener(this);

        rechargeableCardLayout = (RelativeLayout) view.findViewById(
          R.id.relativelayout_rechargeablecard);

        rechargeableCardLayout.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Each case logs the click to standard output and starts the matching activity with the
        // host activity as context; an id with no case does nothing.
        switch (view.getId()){
            case R.id.relativelayout_rechargecenter:
                    System.out.println("click relativelayout_rechargecenter");
                    startActivity(new Intent(getActivity(),RechargeCenterActivity.class));
                break;

            case R.id.relativelayout_balance:
                System.out.println("click relativelayout_balance");
                startActivity(new Intent(getActivity(),MyBalanceActivity.class));
                break;

            case R.id.relativelayout_recommendedawards:

                System.out.println("click relativelayout_recommendedawards");
                startActivity(new Intent(getActivity(),RecommendedAwardsActivity.class));
                break;

            case R.id.relativelayout_mypoints:
                System.out.println("click relativelayout_mypoints");
                startActivity(new Intent(getActivity(),MyPointsActivity.class));
                break;

            case R.id.relativelayout_regardgift:
                System.out.println("click relativelayout_regardgift");
                startActivity(new Intent(getActivity(),RegardGiftActivity.class));
                break;

            case R.id.relativelayout_rechargeablecard:
                System.out.println("click relativelayout_rechargeablecard");
                startActivity(new Intent(getActivity(),RechargeableCardActivity.class));
                break;

        }
    }

}
