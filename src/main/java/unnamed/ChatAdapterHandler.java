/*
 * Sets message text through ChatMessageAdapter's handler: a message with what 3410 puts its
 * CharSequence into the text view of the adapter's current holder.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ChatAdapterHandler extends Handler {
    final ChatMessageAdapter adapter;

    ChatAdapterHandler(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3410:
                // holder is reassigned on every getView call, so the text lands in whichever row
                // was bound last.
                adapter.holder.contentView.setText((CharSequence) msg.obj);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
