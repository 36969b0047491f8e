/*
 * Maps the spinner position to the code stored through setGenderCode: position 0 gives "52" and
 * position 1 gives "53". Any other position leaves the last value. The stored code is later sent
 * as capUserPersonal.sex.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.RegisterActivity;

public class ServiceTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final RegisterActivity activity;

    public ServiceTypeSelectedListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        switch (pos) {
            case 0:
                RegisterActivity.setGenderCode(activity, "52");
                break;
            case 1:
                RegisterActivity.setGenderCode(activity, "53");
                break;
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
