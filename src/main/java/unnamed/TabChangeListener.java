/*
 * Tab-switch callback with a no-op default; a subclass overrides onTabChanged to receive the
 * group, the checked id and the child index.
 */
package unnamed;

import android.widget.RadioGroup;

public class TabChangeListener {

    public void onTabChanged(RadioGroup radioGroup, int checkedId, int position) {
    }
}
