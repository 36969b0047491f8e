/*
 * Opens a payment screen for a single order. startPayActivity puts the order id, price, type and
 * title into string extras and launches this activity from the activity on top of
 * ActivityStackManager. onCreate turns those extras into typed arguments for a PayFragment and
 * places the fragment in the content container. onCreate also stores the order id in
 * PayState.pendingTradeMsg, and the static instance field points to the PayActivity created most
 * recently.
 */
package com.brarevik.yimi.patient.ui.pay;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ActivityStackManager;
import unnamed.ToolbarUtils;
import unnamed.PayState;

public class PayActivity extends BaseActivity{
    public static PayActivity instance = null;  
    public PayFragment payFragment;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getIntent().getExtras();
        // rechargeamount wins over price when it is present. For example, price "12.5" with no
        // rechargeamount gives 12.5f. If both are missing, Float.valueOf(null) throws, and a
        // non-numeric string throws NumberFormatException.
        Float price = Float.valueOf(bundle.getString("rechargeamount")==null?bundle.getString("price"):bundle.getString("rechargeamount"));
        String orderID = bundle.getString("orderID");
        String title = bundle.getString("title");
        // A missing orderType becomes 0, and one that is present must parse as an integer.
        Integer orderType= bundle.getString("orderType")==null ? 0 : Integer.valueOf(bundle.getString("orderType"));

        PayState.pendingTradeMsg = orderID;
        //action bar
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_pay, title, "back", "");
        payFragment = new PayFragment();
        Bundle args = new Bundle();
        args.putFloat("price", price);
        args.putInt("orderType", orderType);
        args.putString("orderID", orderID);
        args.putString("title", title);
        payFragment.setArguments(args);
        // The fragment is added only on a fresh start; after recreation the framework restores the
        // fragment it saved earlier.
        if (savedInstanceState == null) replaceFragment();
        instance=this;
    }

    @Override
    protected  void onDestroy(){
        // Dismisses any dialog the fragment left open so it does not outlive the activity window.
        if(payFragment.wxDialog!=null){
            payFragment.wxDialog.dismiss();
        }
        super.onDestroy();
    }
    
    private void replaceFragment() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		
		fragmentTransaction.replace(R.id.pay_content_container, payFragment);

		fragmentTransaction.commit();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * The launch goes through the top of the stack manager, so at least one activity must be on
     * that stack. The amount goes under price, so onCreate uses it only when no rechargeamount
     * extra is set.
     */
    public static void startPayActivity(String orderID,String orderPrice,String orderType ,String title) {
        Bundle bundle = new Bundle();
        bundle.putString("price", orderPrice);
        bundle.putString("orderID", orderID);
        bundle.putString("title", title);
        bundle.putString("orderType", orderType);
        ActivityStackManager.getInstance().peek().startActivity(new Intent(ActivityStackManager.getInstance().peek(),
                PayActivity.class).putExtras(bundle));
    }
}
