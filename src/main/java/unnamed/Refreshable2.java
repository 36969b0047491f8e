package unnamed;

/**
 * The load-more hook that list screens hand to AutoListView.setOnLoadListener.
 */
public interface Refreshable2 extends LoadMoreListener {
}
