/*
 * Finds child views by id inside the view that a fragment has created.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.fragment.Fragment;

public final class FragmentViewFinder implements ViewFinder {
    final Fragment fragment;

    FragmentViewFinder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View findViewById(int id) {
        // Calling this before the fragment's view exists throws, rather than returning a null
        // child.
        if (fragment.mView == null) {
            throw new IllegalStateException("Fragment does not have a view");
        }
        return fragment.mView.findViewById(id);
    }
}
