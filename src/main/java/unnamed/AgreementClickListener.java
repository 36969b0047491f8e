/*
 * Opens the agreement detail screen when the attached view is clicked. The screen is launched from
 * the booking fragment's host activity with an extras bundle carrying a fixed item value.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;

public class AgreementClickListener implements View.OnClickListener
{
    final BookBedMainFragment fragment;

    public AgreementClickListener(BookBedMainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // A new bundle is built on each click, so no extras carry over between launches.
        Bundle bundle = new Bundle();
        bundle.putInt("item", 192);
        fragment.startActivity(new Intent(fragment.getActivity(), AgreementDetailActivity.class).putExtras(bundle));
    }

}
