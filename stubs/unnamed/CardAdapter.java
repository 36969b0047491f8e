/*
 * Small replacement for the BaseRecyclerViewAdapterHelper-style card adapter (BaseQuickAdapter
 * 1.x), which no package registry serves. It holds only the members the app calls: a list bound
 * to one item layout, an item load animation, load-more paging, child-view clicks and an end view
 * shown after the items.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CardAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_END = 1;

    protected Context context;
    protected List<T> data;
    private final int layoutResId;

    private boolean animationEnabled;
    private int animationType = 1;
    private int lastAnimatedPosition = -1;

    private LoadMoreListener loadMoreListener;
    private int pageSize = -1;
    private boolean nextLoadEnabled;
    private boolean loadingMore;

    private View endView;
    AdapterItemClickListener itemChildClickListener;

    public CardAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void bindView(ViewHolder holder, T item);

    // 开启列表项加载动画
    public void enableAnimation() {
        animationEnabled = true;
    }

    /**
     * 1 fades in, 2 scales in, 3 slides in from the bottom, 4 from the left, 5 from the right.
     */
    public void setAnimationType(int type) {
        animationEnabled = true;
        animationType = type;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Asks the listener for the next page when the last item shows and a full page of pageSize
     * items is in the list.
     */
    public void setLoadState(int pageSize, boolean enabled) {
        this.pageSize = pageSize;
        this.nextLoadEnabled = enabled;
        this.loadingMore = false;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        nextLoadEnabled = enabled;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(AdapterItemClickListener listener) {
        itemChildClickListener = listener;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            nextLoadEnabled = true;
            endView = null;
        }
        loadingMore = false;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Adds a loaded page; nextLoadEnabled says whether another page may follow. A caller that
     * shares its list with this adapter (setData keeps the list) may have added the page to it
     * already; then it is not added again.
     */
    public void appendData(List<T> page, boolean nextLoadEnabled) {
        if (page != null && !data.containsAll(page)) {
            data.addAll(page);
        }
        this.nextLoadEnabled = nextLoadEnabled;
        loadingMore = false;
        notifyDataSetChanged();
    }

    // 列表末尾显示的视图（如“没有更多”）
    public void setEmptyView(View view) {
        endView = view;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size() + (endView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_ITEM : TYPE_END;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            if (endView.getParent() instanceof ViewGroup) {
                ((ViewGroup) endView.getParent()).removeView(endView);
            }
            return new ViewHolder(endView);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_END) {
            return;
        }
        bindView(holder, data.get(position));
        if (animationEnabled && position > lastAnimatedPosition) {
            animate(holder.itemView);
            lastAnimatedPosition = position;
        }
        if (position == data.size() - 1 && canLoadMore()) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && nextLoadEnabled && !loadingMore && pageSize != -1
                && data.size() >= pageSize;
    }

    private void animate(View view) {
        Animator animator;
        switch (animationType) {
            case 2:
                view.setScaleX(0.5f);
                view.setScaleY(0.5f);
                animator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f).setDuration(300).start();
                break;
            case 3:
                animator = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0);
                break;
            case 4:
                animator = ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0);
                break;
            case 5:
                animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0);
                break;
            default:
                animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                break;
        }
        animator.setDuration(300).start();
    }
}
