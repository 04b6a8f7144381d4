/*
 * Gesture callbacks for SlidingLayout that drive its flinging flag: cleared on each press, and set
 * when a fling covers enough horizontal distance at a fast enough leftward speed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 检测左右快速滑动
 */
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SlidingLayout layout;

    SwipeGestureListener( SlidingLayout mmSlidingLayout) {
        super();
        layout = mmSlidingLayout;
    }

    @Override
    public final boolean onDown( MotionEvent motionEvent) {
        // Resets the flag at each new press so a fling from an earlier gesture cannot open the row
        // on this release.
        layout.flinging = false;
        return true;
    }

    @Override
    public final boolean onFling( MotionEvent motionEvent, final MotionEvent motionEvent2, final float velocityX, float velocityY) {
        // 水平移动超过minFlingDistance，且水平速度小于minFlingVelocity时标记为快速滑动
        if (Math.abs(motionEvent.getX() - motionEvent2.getX()) > layout.minFlingDistance && velocityX < layout.minFlingVelocity) {
            layout.flinging = true;
        }
        return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
    }
}
