/*
 * Extends ListView with scroll-triggered paging: when scrolling comes to rest with the footer row
 * in view, it calls the LoadMoreListener once and blocks further calls until finishLoading runs.
 * The caller reports each page's size through setResultSize, which switches the footer between the
 * loading, no-more and empty messages and sets loadComplete, so a short or empty page stops
 * further loads. The list registers itself as its own scroll listener, so an outside
 * setOnScrollListener call would replace it and stop paging.
 */
package com.brarevik.yimi.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import unnamed.LoadMoreListener;
import unnamed.RefreshListener;

public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 下拉刷新接口
     */
    private RefreshListener refreshListener;
    private LoadMoreListener loadListener;
    /**
     * 尾布局
     */
    private View footerView;
    private TextView noMoreText;
    private TextView emptyText;
    private TextView loadingText;
    private ProgressBar loadingProgress;
    private LayoutInflater inflater;
    private int footerHeight;
    /**
     * 当前可视区域的Item第一行
     */
    private int firstVisibleItem;
    private int scrollState;
    private boolean loading;
    /**
     * True by default, so paging works without calling setLoadEnable.
     */
    private boolean loadEnable = true;
    private boolean touchingTop;
    /**
     * Set by setResultSize when a page comes back short or empty; while true no load starts, until
     * a full page resets it.
     */
    private boolean loadComplete;
    /**
     * setResultSize compares each result count with this to decide whether more pages may follow.
     */
    private int pageSize = 10;
    private int downY;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;


    public AutoListView(Context context) {
        super(context);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    /**
     * 设置下拉刷新的监听
     *
     * @param refreshListener
     */
    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 设置加载更多的监听
     *
     * @param loadMoreListener
     */
    public void setOnLoadListener(LoadMoreListener loadMoreListener) {
        // Re-enables loading but does not re-add the footer if setLoadEnable(false) removed it.
        loadEnable = true;
        loadListener = loadMoreListener;
    }

    /**
     * 设置是否允许上拉加载
     */
    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
        // The footer is removed, then re-added only when enable is true.
        removeFooterView(footerView);
        if (enable) {
            addFooterView(footerView);
        }
    }

    /**
     * 每次加载的分页数
     *
     * @return
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 分页数据大小
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 初始化页面状态
     *
     * @param context
     */
    private void initView(Context context) {
        // Turns a view half a turn about its centre in 100 ms, and setFillAfter keeps it at the
        // end angle; flipDownAnimation turns it back the same way.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(100);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(100);
        flipDownAnimation.setFillAfter(true);

        inflater = LayoutInflater.from(context);
        // 底部
        footerView = inflater.inflate(R.layout.listview_footer, null);

        noMoreText = (TextView) footerView.findViewById(R.id.no_more_text);
        emptyText = (TextView) footerView.findViewById(R.id.empty_text);
        loadingText = (TextView) footerView.findViewById(R.id.loading_text);
        loadingProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);


        // 初始化隐藏底部布局
        setFooterPadding(-footerHeight);
        // 像ListView中添加底部
        addFooterView(footerView);
        // 设置滑动监听
        setOnScrollListener(this);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Without a listener nothing happens, and handleScrollState leaves loading false, so a
        // later stop can try again.
        if (loadListener != null) {
            loadListener.onLoadMore();
        }
    }

    /**
     * The load listener must call this when its data arrives; until then loading stays true and no
     * further load starts.
     */
    public void finishLoading() {
        loading = false;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Kept for onTouchEvent, which records a touch start only while the first row is at the
        // top.
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // 加载更多
        handleScrollState(view, scrollState);
    }

    /**
     * 加载更多
     *
     * @param view
     * @param status
     */
    public void handleScrollState(AbsListView view, int status) {
        // 判断是否允许上拉加载
        if (loadEnable) {
            // 滑动停止时
            if (status == OnScrollListener.SCROLL_STATE_IDLE) {
                try {
                    // Example: with ten data rows the footer sits at position 10, so a load starts
                    // only when scrolling stops with row 10 as the last visible one, nothing is
                    // loading and the last page was full.
                    if (!loading && view.getLastVisiblePosition() == view.getPositionForView(footerView) && !loadComplete) {
                        // Set before loadMore, so a listener that calls finishLoading
                        // synchronously clears it. Without a listener nothing is loading.
                        loading = loadListener != null;
                        loadMore();
                    }
                } catch (Exception e) {
                    // An exception from the position lookup skips this check; the next stop of
                    // scrolling tries again.
                    return;
                }
            }
        }
    }

    /**
     * 记录触摸状态
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // 按住
            case MotionEvent.ACTION_DOWN:
                if (firstVisibleItem == 0) {
                    touchingTop = true;
                    downY = (int) event.getY();
                }
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:
                break;
            // 松开
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchingTop = false;
                break;
        }
        // The event always goes on to ListView, so normal scrolling and item taps keep working.
        return super.onTouchEvent(event);
    }


    /**
     * 设置底部布局的内边距（空实现）
     *
     * @param topPadding
     */
    private void setFooterPadding(int topPadding) {
    }

    /**
     * 显示底部文字
     *
     * @param resultSize 数据获取条数
     */
    public void setResultSize(int resultSize) {

        //重置数据
        if (resultSize == 0) {
            //显示没有数据
            loadComplete = true;
            // With no results the footer shows only the empty message, and loadComplete blocks
            // further loads.
            noMoreText.setVisibility(GONE);
            loadingProgress.setVisibility(GONE);
            loadingText.setVisibility(GONE);
            emptyText.setVisibility(VISIBLE);
        }
        //最后一页数据，显示没有更多
        else if (resultSize > 0 && resultSize < pageSize) {
            // With pageSize 10, a result of 4 lands here: it is the last page, so the no-more
            // message replaces the spinner.
            loadComplete = true;
            noMoreText.setVisibility(VISIBLE);
            loadingProgress.setVisibility(GONE);
            loadingText.setVisibility(GONE);
            emptyText.setVisibility(GONE);
        }
        //显示加载等待
        else if (resultSize == pageSize) {
            // Only a full page keeps loading possible; a count above pageSize or below zero
            // matches no branch and leaves the footer and loadComplete as they were.
            loadComplete = false;
            noMoreText.setVisibility(GONE);
            loadingProgress.setVisibility(VISIBLE);
            loadingText.setVisibility(VISIBLE);
            emptyText.setVisibility(GONE);
        }
    }
}
