/*
 * Wraps an ImeDelBugFixedEditText's InputConnection so that backspace, whether sent as a DEL key
 * event or as a one-character deleteSurroundingText, goes to the view's delete listener rather
 * than editing text.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.brarevik.yimi.patient.widget.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;

public class DeleteFixInputConnection extends InputConnectionWrapper {
    final ImeDelBugFixedEditText editText;

    public DeleteFixInputConnection(ImeDelBugFixedEditText imedelbugfixededittext, InputConnection inputconnection, boolean flag) {
        super(inputconnection, flag);
        editText = imedelbugfixededittext;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent keyEvent) {
        // Only the key-down is intercepted and reported as handled. Key-up events, other keys, and
        // any key when no delete listener is set go to the wrapped connection.
        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL)
                && ImeDelBugFixedEditText.getOnDeleteListener(editText) != null) {
            // 删除键交给监听器处理
            ImeDelBugFixedEditText.getOnDeleteListener(editText).deleteLastDigit();
            return true;
        }
        return super.sendKeyEvent(keyEvent);
    }

    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Removing one character before the cursor and none after becomes a DEL down/up pair; the
        // up event is sent only if the down returned true.
        if (beforeLength == 1 && afterLength == 0) {
            // backspace
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DEL));
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
