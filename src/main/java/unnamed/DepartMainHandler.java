/*
 * A Handler tied to a DepartMainActivity that adds no message handling of its own, so every
 * message goes straight to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

public class DepartMainHandler extends Handler{

    final DepartMainActivity activity;

    public DepartMainHandler(final DepartMainActivity a){
        activity=a;
    }

    @Override
    public void handleMessage(Message message){
        super.handleMessage(message);
    }
}
