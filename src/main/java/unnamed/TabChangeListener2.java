/*
 * Base tab listener with an empty onTabChanged, which MainTabController calls after each switch;
 * subclasses override it to react.
 */
package unnamed;

import android.widget.RadioGroup;

public class TabChangeListener2 {
    public void onTabChanged(RadioGroup radioGroup, int checkedId,int index) {
    }
}
