package unnamed;

/**
 * Pull-to-refresh hook that AutoListView.setOnRefreshListener keeps.
 */
public interface RefreshListener {
    void onRefresh();
}
