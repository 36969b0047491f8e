/*
 * Red clickable text without an underline for one diagnosis entry. A click asks for confirmation
 * and passes this span to the delete listener or the dismiss listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;

public class DeleteSpan extends ClickableSpan {//删除诊断项的span

    final String text;
    final DiagnosisinputMainFragment fragment;
    /**
     * These fields are package-visible, so the dialog listeners, which receive this span, can
     * reach the fragment, the text and the options.
     */
    final String[] options;

    public DeleteSpan(DiagnosisinputMainFragment fragment, String str, String[] options) {
        this.fragment = fragment;
        this.text = str;
        this.options = options;
    }

    @Override
    public void onClick(View tv) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage("删除: " + text);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DiseaseDeleteListener(this));
        builder.setNegativeButton("取消", new DismissDialogListener(this));
        builder.create().show();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after super.updateDrawState, which applies the default link colour and underline;
        // reversing the order would undo both changes.
        ds.setColor(Color.RED);
        ds.setUnderlineText(false);//去掉下划线

    }

}
