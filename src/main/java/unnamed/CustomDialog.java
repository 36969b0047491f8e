/*
 * Dialog styled with R.style.custom_dialog that shows the image-loading layout. The layout is set
 * in onCreate, so it is applied when the dialog is first shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;

// 自定义dialog
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_imageloading);
    }
}
