package unnamed;

/**
 * Asked for the next page: by AutoListView when its last row shows, and by CardAdapter when its
 * last card is bound.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
