/*
 * Hierarchy listener for a MyRadioGroup that attaches the group's shared check listener to each
 * RadioButton added as a direct child, or found by findRadioButton inside an added ViewGroup
 * child, and clears that listener when the child is removed. Every add and remove event is then
 * forwarded to an optional pass-through listener set through setPassThroughListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.brarevik.yimi.patient.widget.MyRadioGroup;

public class RadioGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    final MyRadioGroup group;

    private RadioGroupHierarchyListener(MyRadioGroup myradiogroup) {
        super();

        group = myradiogroup;
    }

    public RadioGroupHierarchyListener(MyRadioGroup myradiogroup, RadioGroupAccessMarker marker) {
        this(myradiogroup);
    }

    public static ViewGroup.OnHierarchyChangeListener setPassThroughListener(RadioGroupHierarchyListener mygroup, ViewGroup.OnHierarchyChangeListener onhierarchychangelistener) {
        // Returns the listener just stored; null is allowed and stops forwarding.
        return mygroup.passThroughListener = onhierarchychangelistener;
    }

    public void onChildViewAdded(View parent, View child) {
        if (parent == group && child instanceof RadioButton) {
            int id = child.getId();
            // generates an id if it's missing
            if (id == View.NO_ID) {
                id = child.hashCode();
                child.setId(id);
            }
            ((RadioButton) child).setOnCheckedChangeListener(MyRadioGroup.getChildCheckListener(group));
        }
        // 解析RadioButton
        else if (parent == group && child instanceof ViewGroup) {
            RadioButton rb = group.findRadioButton((ViewGroup) child);
            if (rb != null) {
                int id = rb.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    id = rb.hashCode();
                    rb.setId(id);
                }
                rb.setOnCheckedChangeListener(MyRadioGroup.getChildCheckListener(group));
            }
        }

        // Forwarding runs after the group's own handling, for any parent and any child, including
        // children that are not buttons.
        if (passThroughListener != null) {
            passThroughListener.onChildViewAdded(parent, child);
        }
    }

    public void onChildViewRemoved(View parent, View child) {
        // Clearing the listener stops a removed button from changing the group's checked id.
        if (parent == group && child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        }
        // 解析RadioButton
        else if (parent == group && child instanceof ViewGroup) {
            RadioButton rb = group.findRadioButton((ViewGroup) child);
            if (rb != null) {
                rb.setOnCheckedChangeListener(null);
            }
        }

        if (passThroughListener != null) {
            passThroughListener.onChildViewRemoved(parent, child);
        }
    }

    private ViewGroup.OnHierarchyChangeListener passThroughListener;
}
