/*
 * Confirms deletion of one disease from the diagnosis. It removes that name and its separator from
 * the fragment's semicolon-joined name buffer, drops the first matching entry from the
 * selected-disease list, and rebuilds the clickable diagnosis text from what remains.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;

import java.util.Map;

class DiseaseDeleteListener implements DialogInterface.OnClickListener {
    DiseaseDeleteListener(DeleteSpan deleteSpan) {
        this.owner = deleteSpan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The offset is the sum of the lengths of every option before the target, plus three
        // characters for each separator. For example, with options "A", "BB", "C", deleting "C"
        // gives 1+3+2+3 = 9, and the four characters "C;  " are then removed starting there.
        int offset = 0;
        for (String tmp : owner.options) {
            if (tmp.equals(owner.text)) {
                break;
            }
            offset += tmp.length() + ";  ".length();
        }

        DiagnosisinputMainFragment.setDiseaseNames(owner.fragment,
                DiagnosisinputMainFragment.getDiseaseNames(owner.fragment).delete(offset, offset
                        + (owner.text + ";  ").length()));
        System.out.println(owner.text + ";   deleted; remains:"
                + DiagnosisinputMainFragment.getDiseaseNames(owner.fragment));

        for (Map<String, Object> item : owner.fragment.selectedDiseases) {
            if (item.get("dieaseName").equals(owner.text)) {
                // Removing inside the for-each is followed at once by break, so the loop does not
                // keep iterating the changed list.
                owner.fragment.selectedDiseases.remove(item);

                System.out.println(item.get("dieaseName").toString() + " deleted; remains:"
                        + owner.fragment.selectedDiseases.size());
                break;
            }
        }

        // The movement method is set so that the rebuilt spans respond to clicks.
        DiagnosisinputMainFragment.getDiagnosisView(owner.fragment).setMovementMethod(LinkMovementMethod.getInstance());
        DiagnosisinputMainFragment.getDiagnosisView(owner.fragment).setText(DiagnosisinputMainFragment.buildDiseaseSpansFor(owner.fragment, DiagnosisinputMainFragment.getDiseaseNames(owner.fragment).toString()), TextView.BufferType.SPANNABLE);
        dialog.dismiss();
    }

    final DeleteSpan owner;
}
