/*
 * Parcelable creator for Fragment.SavedState: each read builds a new SavedState from the Parcel,
 * and newArray gives a typed array of that size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.cloud.habit.fragment.Fragment;

public final class FragmentSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new Fragment.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Fragment.SavedState[size];
    }
}
