/*
 * Calls impl.e() before every draw pass and returns true so the frame still draws.
 */
package unnamed;

import android.view.ViewTreeObserver;

class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final bg impl;

    LayoutPreDrawListener(bg i) {
        this.impl = i;
    }

    @Override
    public boolean onPreDraw() {
        this.impl.e();
        return true;
    }
}
