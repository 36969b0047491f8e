/*
 * OK button handler for CustomEditTextActivity: returns the typed text to the caller and closes
 * the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brarevik.yimi.patient.ui.casehistory.CustomEditTextActivity;

public class ConfirmTextClickListener implements View.OnClickListener{
    final CustomEditTextActivity activity;
    final EditText input;

    public ConfirmTextClickListener(CustomEditTextActivity activity, EditText input)
    {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        Intent data=new Intent();
        //把返回数据存入Intent
        Bundle bundle = new Bundle();
        // The text is stored under the key "job", so the receiving side must read that key. An
        // empty field returns an empty string.
        bundle.putString("job", input.getText().toString());
        data.putExtras(bundle);
        //设置返回数据
        activity.setResult(Activity.RESULT_OK, data);
        //关闭Activity
        activity.finish();
    }
}
