/*
 * Routes pull gestures on the chat list to ChatActivity. Pulling down asks for older messages and
 * pulling up asks for a refresh; each is logged under ChatActivity's tag first.
 */
package unnamed;

import android.widget.ListView;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

public class ChatPullRefreshListener implements
        OnRefreshListener2<ListView> {

    final ChatActivity activity;

    public ChatPullRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        Logger.log(ChatActivity.getTag(),
                "pull-to-load-more");
        // Both actions are static helpers that take the activity, so this listener keeps no fetch
        // state of its own.
        ChatActivity.fetchOlderMessagesFor(activity);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        Logger.log(ChatActivity.getTag(),
                "pull-to-refresh");
        ChatActivity.fetchMessagesFor(activity);
    }

}
