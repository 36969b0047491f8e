/*
 * Item-click handler for a MaterialSpinner's popup list. It maps the clicked row to a raw adapter
 * index, stores the selection, shows the item's text and notifies any selection listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    final MaterialSpinner spinner;

    public SpinnerItemClickListener(MaterialSpinner materialSpinner) {
        super();
        spinner = materialSpinner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 修正索引，保存位置，收起浮出框
        int correctPosition = position >= MaterialSpinner.a(spinner) && position < MaterialSpinner.b(spinner).getCount() ? position + 1 : position;
        MaterialSpinner.a(spinner, correctPosition);
        MaterialSpinner.a(spinner, false);
        Object selectedValue = MaterialSpinner.b(spinner).getRawItem(correctPosition);
        MaterialSpinner.b(spinner).setSelectedIndex(correctPosition);
        spinner.setText(selectedValue.toString());
        spinner.b();
        // 通知选择监听器
        if (MaterialSpinner.c(spinner) != null)
            MaterialSpinner.c(spinner).onItemSelected(spinner, correctPosition, id, selectedValue);
    }
}
