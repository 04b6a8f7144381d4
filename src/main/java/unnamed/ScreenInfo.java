/*
 * Singleton that reads the default display's width, height, density and density dpi when first
 * requested. It also reads the status bar height through reflection on the platform's internal
 * dimension resources. All values are captured once in the constructor and never refreshed
 * afterwards.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.cloud.habit.Application;

import java.lang.reflect.Field;

/**
 * 手机信息
 */
@SuppressWarnings({"rawtypes","unchecked"})
public final class ScreenInfo {

	private static final byte[] mLock = new byte[]{};
	private static ScreenInfo instance = null;

	// getInstance always passes the application object here.
	private Context mContext = null;
	public int screenWidth, screenHeight;
	private double density;
	private int densityDpi;
	private float statusBarHeight;

	private ScreenInfo(Context context) {
		this.mContext = context;

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);

		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		this.density = dm.density;
		this.densityDpi = dm.densityDpi;

		// If any reflective step fails, the exception is printed and statusBarHeight keeps its
		// default of 0.
		try {
			Class c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			// The field holds a resource id, which is turned into an int through its string form
			// and then resolved to pixels.
			int x = Integer.parseInt(field.get(o).toString());
			this.statusBarHeight = Application.getInstance().getResources().getDimensionPixelSize(x);

		} catch (Exception e) {
			e.printStackTrace();
		}
	} // constructor

	public static final ScreenInfo getInstance() {
		synchronized (ScreenInfo.mLock) {
			if (ScreenInfo.instance == null) {
				// Created lazily under mLock, so concurrent first callers share one instance.
				ScreenInfo.instance = new ScreenInfo(Application.getInstance());
			}

			return ScreenInfo.instance;
		}
	} // getInstance
}
