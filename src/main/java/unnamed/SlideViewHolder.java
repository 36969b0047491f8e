/*
 * Holds the SlideView of a list item so it can be reached again.
 */
package unnamed;

import com.handmark.pulltorefresh.library.widget.listslidedelete.SlideView;

public class SlideViewHolder {

    /**
     * 侧滑显示的控件
     */
    public SlideView slideView;
}
