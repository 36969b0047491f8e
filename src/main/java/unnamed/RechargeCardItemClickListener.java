/*
 * Opens RechargeCardDetailActivity for the tapped card, passing that card's fields from the
 * fragment's card list as intent extras. The click position is shifted down by one before
 * indexing, so list-view position 1 maps to card 0. Position 0 is treated as a row ahead of the
 * first card.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;
import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeableCardMainFragment;

import java.util.Map;

public class RechargeCardItemClickListener implements AdapterView.OnItemClickListener {
    
    final RechargeableCardMainFragment fragment;
    
    public RechargeCardItemClickListener(final RechargeableCardMainFragment fm) {
        fragment = fm;
    }
    
    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        int mPosition;
        // Position 0 is clamped to card 0 instead of -1, so tapping the leading row opens the
        // first card; position 3 opens card 2.
        if (position > 0) {
            mPosition = position - 1;
        } else {
            mPosition = 0;
        }
        Logger.log(RechargeableCardMainFragment.getLogTag(fragment), "onItemClick position-1 = mPosition = " + mPosition);
        
        Bundle bundle = new Bundle();
        // Each value is read with toString, so a card map missing any of these seven keys throws
        // NullPointerException before the activity starts.
        bundle.putString("topUpID", ((Map) RechargeableCardMainFragment.getCardList(fragment).get(mPosition)).get("topUpID").toString());
        bundle.putString("orderID", ((Map) RechargeableCardMainFragment.getCardList(fragment).get(mPosition)).get("orderID").toString());
        // orderState goes in as an int extra while the others are strings, so the receiving side
        // has to read it with getInt.
        bundle.putInt("orderState", Integer.valueOf(((Map) RechargeableCardMainFragment.getCardList(fragment).get(mPosition)).get("orderState").toString()));
        bundle.putString("topUpValue", ((Map) RechargeableCardMainFragment.getCardList(fragment).get(mPosition)).get("topUpValue").toString());
        bundle.putString("topUpBalance", ((Map) RechargeableCardMainFragment.getCardList(fragment).get(mPosition)).get("topUpBalance").toString());
        bundle.putString("createTime", ((Map) RechargeableCardMainFragment.getCardList(fragment).get(mPosition)).get("createTime").toString());
        bundle.putString("validDate", ((Map) RechargeableCardMainFragment.getCardList(fragment).get(mPosition)).get("validDate").toString());
        fragment.startActivity(
                new Intent(fragment.getActivity(), RechargeCardDetailActivity.class)
                .putExtras(bundle)
        );
    }
}
