/*
 * Makes a floating action button follow an offset source. Each change sets the button's
 * translationY to the reported offset, so an offset of 120 moves the button 120 pixels down.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;

public class FabOffsetListener implements OffsetChangedListener {

    final FloatingActionButton.Behavior behavior;
    final FloatingActionButton fab;

    public FabOffsetListener(FloatingActionButton.Behavior b, FloatingActionButton f){
        behavior=b;
        fab=f;
    }

    @Override
    public void onOffsetChanged(OffsetHelper dy) {
        ViewCompat.setTranslationY(fab, dy.getOffset());
    }

}
