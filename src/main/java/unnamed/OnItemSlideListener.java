package unnamed;

import android.view.View;

/**
 * OnSlide事件处理
 */
public interface OnItemSlideListener {
    /**
     * 这个方法在Item发生侧滑时触发
     *
     * @param view     侧滑的SlideView
     * @param position 侧滑的Item的位置索引
     */
    void onSlide(View view, int position);
}
