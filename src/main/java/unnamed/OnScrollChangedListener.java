/*
 * Reports an ObservableScrollView's new horizontal and vertical scroll offsets together with the
 * previous ones.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.view.ObservableScrollView;

/**
 * 用于监听ScrollView偏移变化的接口
 */
public interface OnScrollChangedListener {
    public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
}
