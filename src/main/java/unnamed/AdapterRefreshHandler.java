/*
 * Main-thread handler owned by CaseShootAdapter. It redraws the grid when it gets message code 1,
 * which PositionResetTask posts from a background thread, and ignores any other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {
    final CaseShootAdapter adapter;

    AdapterRefreshHandler(CaseShootAdapter caseShootAdapter) {
        adapter = caseShootAdapter;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }

        super.handleMessage(msg);

    }
}
