/*
 * Creator callbacks that rebuild NavigationView.SavedState from a Parcel with the supplied class
 * loader and allocate typed arrays of it. Both interface methods delegate to the public helper
 * methods below, which do the actual construction.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.NavigationView;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * {@link NavigationView.SavedState} 的创建回调
 */
public final class NavigationSavedStateCreator implements ParcelableCompatCreatorCallbacks<NavigationView.SavedState>{

    @Override
    public NavigationView.SavedState createFromParcel(Parcel source, ClassLoader loader) {
    	return createStateFromParcel(source, loader);
    }

    @Override
    public NavigationView.SavedState[] newArray(int size) {
    	return createStateArray(size);
    }
    
    public NavigationView.SavedState createStateFromParcel(Parcel in, ClassLoader loader) {

        return new NavigationView.SavedState(in,loader);

    }

    public NavigationView.SavedState[] createStateArray(int size) {

        return new NavigationView.SavedState[size];

    }
}
