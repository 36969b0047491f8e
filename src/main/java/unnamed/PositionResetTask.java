/*
 * Runnable that sets selectedCount to the current number of image items, then asks the adapter's
 * refreshHandler to redraw the grid with message 1.
 */
package unnamed;

import android.os.Message;

class PositionResetTask implements Runnable {
    final CaseShootAdapter adapter;

    PositionResetTask(CaseShootAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        CaseShootImages.selectedCount = 0;
        CaseShootImages.selectedCount = CaseShootImages.imageItems.size();

        Message msg = new Message();

        msg.what = 1;

        adapter.refreshHandler.sendMessage(msg);
    }
}
