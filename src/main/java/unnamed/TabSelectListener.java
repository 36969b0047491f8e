package unnamed;

import android.widget.RadioGroup;

/**
 * Concrete base with an empty hook. onTabSelected runs after the chosen tab has been shown.
 */
public class TabSelectListener
{
    /**
     * 选中Fragment之后调用.
     * @param group, 属于哪个RadioGroup
     * @param checkedId, 选中的RadioButton的id
     * @param selectedIndex, 选中的ButtonIndex
     */
    public void onTabSelected(RadioGroup group, int checkedId, int selectedIndex)
    {
    }
}
