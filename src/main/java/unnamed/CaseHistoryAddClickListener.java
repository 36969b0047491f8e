/*
 * Click handler for the add-case-history dialog. It starts the diagnosis input screen from the
 * dialog's host activity and then dismisses the dialog. The activity is started before the
 * dismiss, while the fragment is still attached.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisInputActivity;
import com.brarevik.yimi.patient.widget.CasehistoryAddDialogFragment;

/**
 * 跳转添加病历界面弹出窗口
 */
public class CaseHistoryAddClickListener implements View.OnClickListener {
    /**
     * 添加病历弹出窗口
     */
    final CasehistoryAddDialogFragment dialogFragment;

    /**
     * 构造函数
     *
     * @param dialogFragment 添加病历弹出窗口
     */
    public CaseHistoryAddClickListener(CasehistoryAddDialogFragment dialogFragment) {
        // The dialog is both the source of the Intent's context and the caller of startActivity,
        // so it must still be attached to an activity when a click arrives.
        this.dialogFragment = dialogFragment;
    }

    /**
     * 单击逻辑，跳转到添加诊断界面
     */
    @Override
    public void onClick(View view) {
        // 诊断
        dialogFragment.startActivity(new Intent(dialogFragment.getActivity(), DiagnosisInputActivity.class));
        //销毁当前弹出窗口
        dialogFragment.dismiss();
    }
}
