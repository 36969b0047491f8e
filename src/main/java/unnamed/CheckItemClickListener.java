/*
 * Records one checkbox tap in CheckListAdapter's selection lists. Checking adds the item's key and
 * name, and unchecking removes them.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

class CheckItemClickListener implements View.OnClickListener
{
    final int position;
    final CheckListAdapter adapter;

    CheckItemClickListener(CheckListAdapter adapter,int position)
    {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view)
    {
        if  (((CheckBox) view).isChecked())
        {
            // The key is position plus 399, then a bar, then the item text, so item 2 named "C"
            // gives "401|C". remove looks up the same string.
            adapter.selectedKeys.add(position + 399 + "|" + adapter.items[position]);
            adapter.selectedNames.add(adapter.items[position]);
        }
        else
        {
            adapter.selectedKeys.remove(position + 399 + "|" + adapter.items[position]);
            adapter.selectedNames.remove(adapter.items[position]);
        }
    }
}
