/*
 * Animation listener that hands its fragment to the manager's onAnimationFinished when the
 * animation ends; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.cloud.habit.fragment.Fragment;

final class AnimationEndRemover implements Animation.AnimationListener {
    final FragmentManagerImpl manager;
    private final Fragment fragment;

    AnimationEndRemover(FragmentManagerImpl fragmentManagerImpl, Fragment fragment) {
        this.manager = fragmentManagerImpl;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // No mAnimatingAway check is made here, so the manager is called on every end event.
        manager.onAnimationFinished(this.fragment);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
