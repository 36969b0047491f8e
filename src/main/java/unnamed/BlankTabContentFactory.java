/*
 * Gives every tab an empty ImageView with zero minimum size as its content, whatever its tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

public class BlankTabContentFactory implements TabHost.TabContentFactory {

    private Context context;

    public BlankTabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new ImageView(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
