/*
 * A tab change listener whose only action is printing the newly checked tab index to standard
 * output.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brarevik.yimi.patient.ui.main.MainActivity;

public class DebugTabChangeListener extends TabChangeListener2 {
    final MainActivity activity;

    public DebugTabChangeListener(MainActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onTabChanged(RadioGroup radioGroup, int checkedId, int index) {
        System.out.println("Extra---- "+index+" checked!!! ");
    }
}
