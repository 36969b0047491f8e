/*
 * Runs MainTabController's per-tab action for message 10, taking arg1 as the tab index. Any
 * exception from handleTabAction, such as a failed fragment cast, is caught and dropped, so it
 * never leaves handleMessage; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TabSwitchHandler3 extends Handler {
    final MainTabController owner;

    TabSwitchHandler3(MainTabController mainTabController) {
        super();
        this.owner = mainTabController;
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 10:
                    int currentIndex = msg.arg1;

                    owner.handleTabAction(currentIndex);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
        }
    }
}
