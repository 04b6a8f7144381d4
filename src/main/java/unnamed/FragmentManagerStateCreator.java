/*
 * Parcelable creator that builds a new FragmentManagerState from each Parcel and typed arrays of
 * the requested size; being raw, it returns Object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.cloud.habit.fragment.FragmentManagerState;

public final class FragmentManagerStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new FragmentManagerState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FragmentManagerState[size];
    }
}
