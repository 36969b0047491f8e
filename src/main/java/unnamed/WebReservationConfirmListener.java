/*
 * Confirm handler of the web reservation dialog. It reads the edit text as typed and starts
 * UpdateWebReservationThread with no validation, so an empty string is sent too.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;

public class WebReservationConfirmListener implements DialogInterface.OnClickListener
{

    final SecuritySettingActivity activity;

    final EditText webReservationEdit;

    /**
     * The emailEdit parameter is stored as webReservationEdit, the field whose text gets
     * submitted.
     */
    public WebReservationConfirmListener(SecuritySettingActivity mainActivity, EditText emailEdit)
    {
        activity = mainActivity;

        this.webReservationEdit = emailEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){

        String reservation = webReservationEdit.getText().toString();
        //修改网站预留信息
        UpdateWebReservationThread thread = new UpdateWebReservationThread(this, reservation);
        thread.start();

    }

}
