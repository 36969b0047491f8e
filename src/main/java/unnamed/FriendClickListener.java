/*
 * Toggles friendship with the doctor at a result row. If that doctor's isFriend value reads "true"
 * it starts a removal thread, otherwise an add thread. Both threads read this listener's adapter
 * and position.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

import java.util.Map;

class FriendClickListener implements View.OnClickListener {
    final int position;
    final ResultAdapter adapter;

    FriendClickListener(ResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        //如果已经是好友
        if (((Map) SearchResultActivity.getDoctorList(adapter.activity).get(position)).get("isFriend").toString().equals("true")) {
            new RemoveDoctorThread(this).start();
        } else {
            // Any value other than "true", including "false", starts the add thread.
            new AddDoctorThread(this).start();
        }
    }
}
