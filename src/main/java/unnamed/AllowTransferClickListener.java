/*
 * Collects the identifiers for one transfer decision on a mail screen and passes them to the
 * activity's submitHandleResult when clicked.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailContentActiviry;

import java.util.HashMap;

public class AllowTransferClickListener implements View.OnClickListener {
    final MyMailContentActiviry activity;
    final String sendMemberId;
    final String otherMemberId;
    public AllowTransferClickListener(MyMailContentActiviry activity, String sendMemberId, String otherMemberId) {
        this.activity = activity;
        this.sendMemberId=sendMemberId;
        this.otherMemberId=otherMemberId;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params=new HashMap<String,String>();
        // messageID is read from the activity at click time, not at construction, so it reflects
        // whichever mail the activity holds when the button is pressed.
        params.put("messageID", MyMailContentActiviry.getMailId(activity));
        params.put("sendMemberID", sendMemberId);
        params.put("otherMemberID", otherMemberId);
        activity.submitHandleResult(params);
    }
}
