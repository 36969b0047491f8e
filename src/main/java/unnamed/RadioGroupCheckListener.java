/*
 * Checked-change listener shared by a MyRadioGroup's buttons that keeps a single button checked.
 * When a button changes, the previously checked button is unchecked and the new id is recorded.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.patient.widget.MyRadioGroup;

public class RadioGroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MyRadioGroup group;

    private RadioGroupCheckListener(MyRadioGroup myradiogroup) {
        super();

        group = myradiogroup;
    }

    public RadioGroupCheckListener(MyRadioGroup myradiogroup, RadioGroupAccessMarker marker) {
        this(myradiogroup);
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // prevents from infinite recursion
        if (MyRadioGroup.isProtectingFromCheckedChange(group)) {
            return;
        }
        // Unchecking the old button fires this listener again, and the flag makes that nested call
        // return at once. The flag is cleared before the new id is stored; -1 means nothing was
        // checked.
        MyRadioGroup.setProtectFromCheckedChange(group, true);
        if (MyRadioGroup.getCheckedId(group) != -1) {
            MyRadioGroup.setCheckedStateForView(group, MyRadioGroup.getCheckedId(group), false);
        }
        MyRadioGroup.setProtectFromCheckedChange(group, false);
        int id = buttonView.getId();
        MyRadioGroup.setCheckedId(group, id);
    }

}
