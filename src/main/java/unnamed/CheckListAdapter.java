/*
 * Backs the check popup's list with one CheckBox per string. Ticked entries are tracked in two
 * parallel lists, both filled in tick order by CheckItemClickListener: selectedKeys holds coded
 * keys and selectedNames holds plain names. The two text methods turn these lists into the strings
 * the dismiss listener writes back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;

class CheckListAdapter extends BaseAdapter
{
    ArrayList<String> selectedKeys = new ArrayList<String>();
    ArrayList<String> selectedNames = new ArrayList<String>();
    String[] items;
    Context context;
    final BookBedCheckPopup outer;

    public CheckListAdapter(BookBedCheckPopup outer, Context context, String[] objects)
    {
        this.outer = outer;
        this.context = context;
        this.items = objects;
    }

    @Override
    public int getCount()
    {
        return items.length;
    }

    @Override
    public Object getItem(int position)
    {
        return items[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View checkbox = convertView;

        // A recycled box may come from another row, so its text and checked state are set again
        // from position, with the checked state taken from selectedNames.
        if (checkbox == null)
        {
            checkbox = new CheckBox(context);
        }
        ((CheckBox) checkbox).setText(items[position]);
        ((CheckBox) checkbox).setChecked(selectedNames.contains(items[position]));
        checkbox.setOnClickListener(new CheckItemClickListener(this,position));

        return checkbox;
    }

    public String getSelectedKeysText()
    {
        // The keys ["399|A", "401|C"] become "{399|A, 401|C}", and an empty selection gives "{}".
        return selectedKeys.toString().replace("[", "{").replace("]", "}");
    }

    public String getSelectedNamesText()
    {
        // The names [A, C] become "A, C", and an empty selection gives an empty string.
        return selectedNames.toString().replace("[", "").replace("]", "");
    }
}
