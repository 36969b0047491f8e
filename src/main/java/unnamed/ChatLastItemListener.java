/*
 * Receives the pull-to-refresh list's last-item-visible event for a ChatActivity; the handler body
 * is empty, so reaching the end triggers nothing.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

public class ChatLastItemListener implements
        OnLastItemVisibleListener {

    final ChatActivity activity;

    public ChatLastItemListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {

    }

}
