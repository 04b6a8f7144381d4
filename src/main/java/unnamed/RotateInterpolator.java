package unnamed;

import android.view.animation.Interpolator;

import com.cloud.habit.widget.RotateView;

/**
 * 将旋转按 frameCount 分段，逐段跳动
 * 
 * @see Interpolator
 */
public final class RotateInterpolator implements Interpolator {
	final RotateView view;

	public RotateInterpolator(RotateView rotateView) {
		this.view = rotateView;
	}

	@Override
	public final float getInterpolation(float input) {
		// Steps the rotation: with frameCount 8, input 0.3 gives floor(2.4)/8 = 0.25, so the
		// output only changes at multiples of 1/8.
		return (float) Math.floor(view.frameCount * input) / view.frameCount;
	}
}
