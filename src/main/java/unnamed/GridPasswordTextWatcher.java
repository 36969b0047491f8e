/*
 * Watches the input EditText of a GridPasswordView and copies typed characters into its password
 * slots. The input is reset to hold only the first slot's character, so each keystroke arrives as
 * a two-character string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarevik.yimi.patient.widget.gridpasswordview.GridPasswordView;

public class GridPasswordTextWatcher implements TextWatcher {
        final GridPasswordView view;

        public GridPasswordTextWatcher(GridPasswordView gridpasswordview) {
            super();
            view = gridpasswordview;
        }

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s == null) {
                return;
            }

            String str = s.toString();
            // A lone character becomes slot 0; its digit view text is not set here.
            if (str.length() == 1) {
                GridPasswordView.getPasswordArr(view)[0] = str;
                GridPasswordView.notifyTextChanged(view);
            } else if (str.length() == 2) {
                // With slots ["1",null,...] and input "15", "5" goes into slot 1 and its digit
                // view. When every slot is full, the character is dropped.
                String temp = str.substring(1);
                for (int i = 0; i < GridPasswordView.getPasswordArr(view).length; i++) {
                    if (GridPasswordView.getPasswordArr(view)[i] == null) {
                        GridPasswordView.getPasswordArr(view)[i] = temp;
                        GridPasswordView.getDigitViews(view)[i].setText(temp);
                        GridPasswordView.notifyTextChanged(view);
                        break;
                    }
                }

                // Detaching the watcher keeps this setText from re-entering onTextChanged;
                // selection 1 places the cursor after the kept character.
                GridPasswordView.getInputView(view).removeTextChangedListener(this);
                GridPasswordView.getInputView(view).setText(GridPasswordView.getPasswordArr(view)[0]);
                GridPasswordView.getInputView(view).setSelection(1);
                GridPasswordView.getInputView(view).addTextChangedListener(this);
            }
        }
}
