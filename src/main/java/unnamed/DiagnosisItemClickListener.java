/*
 * Single callback through which both slide adapters forward clicks on a row's privacy button,
 * delete layout or delete icon.
 */
package unnamed;

import android.view.View;

public interface DiagnosisItemClickListener {

    public void onButtonClick(View view);

}
