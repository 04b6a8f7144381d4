/*
 * Looks up a View by id; ActivityViewFinder answers from an activity.
 */
package unnamed;

import android.view.View;

public interface ViewFinder {
    View findViewById(int id);
}
