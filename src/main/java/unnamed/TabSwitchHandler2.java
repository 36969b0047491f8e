/*
 * Handler that runs the controller's refresh of the shown tab when message 10 arrives, after the
 * check-change callback has returned.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TabSwitchHandler2 extends Handler {
    final FriendTabController owner;

    TabSwitchHandler2(FriendTabController owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other codes are ignored. An exception from the refresh, such as a failed cast, is caught
        // here, so it does not escape to the looper.
        try {
            switch (msg.what) {
                case 10:
                    int position = msg.arg1;
                    owner.refreshCurrentFragment(position);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }
}
