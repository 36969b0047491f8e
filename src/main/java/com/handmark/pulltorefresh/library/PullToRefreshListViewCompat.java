/*
 * Plugs a slide-to-delete ListViewCompat into the pull-to-refresh base as its vertical refreshable
 * view. The inner subclass routes setEmptyView calls back to the wrapper, while
 * setEmptyViewInternal reaches the list's own empty-view handling.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.handmark.pulltorefresh.library.widget.listslidedelete.ListViewCompat;

/**
 * Pull-to-refresh around a slide-to-delete ListViewCompat.
 */
public class PullToRefreshListViewCompat extends PullToRefreshAdapterViewBase<ListViewCompat> {

    public PullToRefreshListViewCompat(Context context) {
        super(context);
    }

    public PullToRefreshListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListViewCompat createRefreshableView(Context context, AttributeSet attrs) {
        ListViewCompat listView = new InternalListViewCompat(context, attrs);
        // The framework list id lets other code find the list as android.R.id.list.
        listView.setId(android.R.id.list);
        // A header row, as the library's PullToRefreshListView has (its loading header): the row
        // listeners take item = position - 1.
        listView.addHeaderView(new View(context), null, false);
        // The header is a blank view, and passing false for isSelectable keeps it from being
        // clicked or selected.
        return listView;
    }

    class InternalListViewCompat extends ListViewCompat implements EmptyViewMethodAccessor {

        InternalListViewCompat(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Sends the call to the outer view; the list's own setEmptyView runs only through
            // setEmptyViewInternal, so the two do not call each other in a loop.
            PullToRefreshListViewCompat.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
