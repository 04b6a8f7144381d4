package unnamed;

import android.content.Context;

/**
 * dp to pixel conversion by the screen density.
 */
public final class DensityUtil {

	public static int dp2px(Context context, float dp) {
		// The +0.5 rounds to nearest. For example, 3 dp at density 1.5 gives 4.5, which becomes 5
		// px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
