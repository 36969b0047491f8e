/*
 * Callback reporting a MyRadioGroup and its newly checked button id.
 */
package unnamed;

import com.brarevik.yimi.patient.widget.MyRadioGroup;

/**
 * 单选按钮选择监听器
 */
public interface OnRadioCheckedListener {
    void onCheckedChange(MyRadioGroup radioGroup, int checkedId);
}
