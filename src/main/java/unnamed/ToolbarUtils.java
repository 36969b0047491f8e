/*
 * Sets up the custom title bar for activities. initWindow installs the titlebar layout, and the
 * setup methods fill in the title and show, hide and wire the left and right image buttons
 * according to action strings. setupTitleBar expects initWindow to have run already.
 * setupTitleBarWithActions calls initWindow itself and keeps the buttons in static fields.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

public class ToolbarUtils {

    /**
     * Overwritten by each call to setupTitleBarWithActions, so they refer to the buttons of the
     * activity most recently set up that way.
     */
    public static ImageButton leftButton;
    public static ImageButton rightButton;

    public static void initWindow(Activity context, int layoutResId) {
        // The custom title feature must be requested before setContentView, since Android rejects
        // feature requests once content exists; setFeatureInt then places the titlebar layout.
        context.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        context.setContentView(layoutResId);
        // custom title bar layout
        context.getWindow().setFeatureInt(
                Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
    }

    public static void setupTitleBar(Activity activity, String title, String leftAction, String rightAction) {
        TextView titleTextView = (TextView) activity.findViewById(R.id.titlecontent);
        titleTextView.setText(title);

        ImageButton imageButtonleft = (ImageButton) activity.findViewById(R.id.titlebar_back);
        ImageButton imageButtonright=(ImageButton) activity.findViewById(R.id.titlebar_menu);


        // An empty action hides the button and "back" shows it with the back icon. Any other value
        // leaves the visibility and image from the layout, and a click listener is attached in
        // every case.
        if (leftAction.equals("")) {
            imageButtonleft.setVisibility(View.GONE);
        } else  if (leftAction.equals("back")) {   imageButtonleft.setVisibility(View.VISIBLE);
            imageButtonleft.setImageResource(R.drawable.titlebar_back);
        }


        if (rightAction.equals("")) {
            imageButtonright.setVisibility(View.GONE);
        } else if(rightAction.equals("caseshare")) {
            imageButtonright.setVisibility(View.VISIBLE);
            imageButtonright.setImageResource(R.drawable.titlebar_share);
        }
        imageButtonleft.setOnClickListener(new TitleBackClickListener(leftAction, activity));
        imageButtonright.setOnClickListener(new ShareClickListener(rightAction));

    }


    public static void setupTitleBarWithActions(Activity activity, int layout, String title, String leftAction, String rightAction) {
        ToolbarUtils.initWindow(activity, layout);
        TextView titleTextView = (TextView) activity.findViewById(R.id.titlecontent);
        titleTextView.setText(title);

        leftButton = (ImageButton) activity.findViewById(R.id.titlebar_back);
        rightButton = (ImageButton) activity.findViewById(R.id.titlebar_menu);

        if (leftAction.equals("")) {
            leftButton.setVisibility(View.GONE);
        } else if (leftAction.equals("back")) {   leftButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(R.drawable.titlebar_back);
        }

        if (rightAction.equals("")) {
            rightButton.setVisibility(View.GONE);
        }

        leftButton.setOnClickListener(new TitleBarBackListener(leftAction, activity));
        rightButton.setOnClickListener(new NoOpTitleClickListener());
    }
}
