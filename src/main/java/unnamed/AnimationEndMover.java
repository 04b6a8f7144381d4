/*
 * Animation listener that, when the animation ends, sends the fragment to its stored
 * mStateAfterAnimating through the manager's moveToState.
 */
package unnamed;

import android.view.animation.Animation;

import com.cloud.habit.fragment.Fragment;

final class AnimationEndMover implements Animation.AnimationListener {
    final FragmentManagerImpl manager;
    private final Fragment fragment;

    AnimationEndMover(FragmentManagerImpl fragmentManagerImpl, Fragment fragment) {
        this.manager = fragmentManagerImpl;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clearing mAnimatingAway before the move means a repeated end callback, or one arriving
        // after it was cleared elsewhere, changes nothing.
        if (fragment.mAnimatingAway != null) {
            fragment.mAnimatingAway = null;
            manager.moveToState(this.fragment, this.fragment.mStateAfterAnimating, 0, 0, false);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
