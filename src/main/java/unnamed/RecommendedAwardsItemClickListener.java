/*
 * Item-click listener for the referral-award list that keeps the fragment it was built for. Its
 * onItemClick body is empty, so tapping a row triggers no action.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsMainFragment;

public class RecommendedAwardsItemClickListener implements AdapterView.OnItemClickListener {

	final RecommendedAwardsMainFragment fragment;

	public RecommendedAwardsItemClickListener(RecommendedAwardsMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
