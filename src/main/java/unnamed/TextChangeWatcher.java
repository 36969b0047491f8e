/*
 * Text watcher that runs the fragment's form validation after each edit and enables the submit
 * button only when the form is valid. The before-change and on-change hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

public class TextChangeWatcher implements TextWatcher {
    final CaseShootMainFragment fragment;

    public TextChangeWatcher(CaseShootMainFragment caseShootMainFragment) {
        this.fragment = caseShootMainFragment;

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * 监听输入框text的变化，更新提交按钮状态
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Any exception from validation is printed, and the button keeps its previous state.
        try {
            if (CaseShootMainFragment.checkFormValid(fragment)){
                CaseShootMainFragment.getSubmitButton(fragment).setEnabled(true);
            }else{
                CaseShootMainFragment.getSubmitButton(fragment).setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
