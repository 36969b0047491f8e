/*
 * Static shared state: an activity list and the grid's image limit of 20.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ImageGlobals {

    public static List<Activity> activities = new ArrayList<Activity>();
    public static int maxImages = 20;
}
