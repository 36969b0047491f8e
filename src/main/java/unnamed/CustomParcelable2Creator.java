/*
 * Parcelable.Creator that rebuilds a CustomParcelable2 by reading one list from a parcel and
 * allocates typed arrays of it. The untyped interface methods delegate to readFromParcel and
 * createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevik.yimi.patient.util.CustomParcelable2;

import java.util.ArrayList;

public final class CustomParcelable2Creator implements Parcelable.Creator {

    @Override
	public Object createFromParcel(Parcel source) {
        return readFromParcel(source); // 读取
    }

    @Override
	public Object[] newArray(int size) {
        return createArray(size);      // 创建
    }

    public CustomParcelable2 readFromParcel(Parcel source) {
        // The parcel must hold a list at its current read position, since readArrayList reads the
        // next value.
        return new CustomParcelable2(source.readArrayList(ArrayList.class.getClassLoader()));
    }


    public CustomParcelable2[] createArray(int size) {
        return new CustomParcelable2[size];
    }
}
