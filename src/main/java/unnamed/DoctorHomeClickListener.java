/*
 * Handles a tap on a doctor's avatar in the result rows by printing a fixed line to standard
 * output.
 */
package unnamed;

import android.view.View;

class DoctorHomeClickListener implements View.OnClickListener {
    final ResultAdapter adapter;

    DoctorHomeClickListener(ResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        System.out.println("医生主页");
    }
}
