package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

    /**
     * Keeps at most one transient notification current and one waiting, each held as a record with
     * a duration and a reference to its callback. All state changes run under one lock. Timeouts
     * are main-looper messages whose object is the record, so removing messages for that record
     * cancels its timer. A new callback waits as next while the current one gets dismiss event 4;
     * next is shown only when dismiss is then called for the current callback. A fired timeout
     * sends dismiss event 2 to a record that is still current or next.
     */
    public class TransientNotificationManager {

  private final Object lock;

  /**
   * Created on the first getInstance call and then reused for the rest of the process.
   */
  private static TransientNotificationManager instance;

  private final Handler handler;

  private TransientRecord currentRecord;

  private TransientRecord nextRecord;

  // Entry point for the handler callback when a record's timeout expires.
  static void dispatchTimeout(TransientNotificationManager manager, TransientRecord record) {
    manager.onTimeout(record);
  }

  private TransientNotificationManager() {
    lock = new Object();
    // Timeout messages are handled on the main thread, whichever thread called show or
    // resumeTimeout.
    handler = new Handler(Looper.getMainLooper(), new ManagerHandlerCallback(this));
  }

  public static TransientNotificationManager getInstance() {
    if (instance == null) {
      instance = new TransientNotificationManager();
    }
    return instance;
  }

  /**
   * Showing the current record again takes the new duration and restarts its timeout. Any other
   * callback is queued, and the current record is dismissed (event 4) to make way; with none
   * current, the queued one shows at once.
   */
  public void show(TransientCallback callback, int duration) {
    synchronized (lock) {
      if (isCurrent(callback)) {
        currentRecord.duration = duration;
        scheduleTimeout(currentRecord);
        return;
      } else if (isNext(callback)) {
        nextRecord.duration = duration;
      } else {
        nextRecord = new TransientRecord(duration, callback);
      }
      // If the current callback's reference is empty, nothing can answer a dismiss, so the record
      // is dropped and next is shown at once.
      if (currentRecord != null && dispatchDismiss(currentRecord, 4)) {
        return;
      }
      currentRecord = null;
      showNext();
    }
  }

  public void dismiss(TransientCallback callback) {
    synchronized (lock) {
      if (isCurrent(callback)) {
        currentRecord = null;
        if (nextRecord != null) {
          showNext();
        }
      }
    }
  }

  public void pauseTimeout(TransientCallback callback) {
    synchronized (lock) {
      if (isCurrent(callback)) {
        handler.removeCallbacksAndMessages(currentRecord);
      }
    }
  }

  public void cancelTimeout(TransientCallback callback) {
    synchronized (lock) {
      if (isCurrent(callback)) {
        handler.removeCallbacksAndMessages(currentRecord);
      }
    }
  }

  public void resumeTimeout(TransientCallback callback) {
    synchronized (lock) {
      if (isCurrent(callback)) {
        scheduleTimeout(currentRecord);
      }
    }
  }

  public boolean isShowing(TransientCallback callback) {
    synchronized (lock) {
      return isCurrent(callback) || isNext(callback);
    }
  }

  private void showNext() {
    if (nextRecord != null) {
      currentRecord = nextRecord;
      nextRecord = null;

      TransientCallback callback = currentRecord.ref.get();
      // A callback that no longer exists is not left current, so it cannot block a later show.
      if (callback != null) {
        callback.onAction();
      } else {
        currentRecord = null;
      }
    }
  }

  private boolean dispatchDismiss(TransientRecord record, int event) {
    TransientCallback callback = record.ref.get();
    if (callback != null) {
      // The record's pending timeout is removed before onDismiss, so its timer cannot send a
      // second dismiss.
      handler.removeCallbacksAndMessages(record);
      callback.onDismiss(event);
      return true;
    }
    return false;
  }

  private boolean isCurrent(TransientCallback callback) {
    return currentRecord != null && currentRecord.refersTo(callback);
  }

  private boolean isNext(TransientCallback callback) {
    return nextRecord != null && nextRecord.refersTo(callback);
  }

  private void onTimeout(TransientRecord r) {
    synchronized (lock) {
      // A record that was already replaced or dismissed is ignored, so a stale message has no
      // effect.
      if (currentRecord == r || nextRecord == r) {
        dispatchDismiss(r, 2);
      }
    }
  }

  // A duration of -2 never times out; -1 uses the short delay, other non-positive values the long one.
  private void scheduleTimeout(TransientRecord r) {
    int timeout = r.duration;
    if (timeout == -2) return;
    // For example, a duration of 3000 waits 3000 ms, -1 waits 1500 ms, and 0 or -3 wait 2750 ms.
    timeout = timeout > 0 ? timeout
            : (timeout == -1) ? 1500 : 2750;
    // Clearing earlier messages first makes a restart replace the old timer rather than add a
    // second one.
    handler.removeCallbacksAndMessages(r);
    handler.sendMessageDelayed(Message.obtain(handler, 0, r), timeout);
  }
}
