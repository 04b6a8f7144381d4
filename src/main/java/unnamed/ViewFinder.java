package unnamed;

import android.view.View;

import com.cloud.habit.fragment.Fragment;

public final class ViewFinder implements ViewFinder2 {
    final Fragment fragment;

    ViewFinder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View findViewById(int id) {
        if (fragment.mView == null) {
            throw new IllegalStateException("Fragment does not have a view");
        }
        return fragment.mView.findViewById(id);
    }
}
