/*
 * Opens the agreement detail screen when the attached view in PicApplyActivity is clicked, passing
 * a single int extra under the key "item".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;

public class AgreementClickListener4 implements View.OnClickListener {
    final PicApplyActivity activity;

    public AgreementClickListener4(PicApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //跳到用户协议界面
        Bundle bundle = new Bundle();
        // The bundle carries only this one extra, so 188 under "item" is all the detail screen is
        // given.
        bundle.putInt("item", 188);
        // The activity itself is the launching context, and no intent flags are set.
        activity.startActivity(new Intent(activity, AgreementDetailActivity.class).putExtras
                (bundle));
    }
}
