/*
 * Parcelable creator for FragmentState: each read builds a new FragmentState from the Parcel, and
 * newArray gives a typed array of that size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.cloud.habit.fragment.FragmentState;

public final class FragmentStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new FragmentState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FragmentState[size];
    }
}
