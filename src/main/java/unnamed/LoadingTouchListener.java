/*
 * Touch listener for a loading view that returns true for every event, so touches reaching that
 * view while it is shown are consumed there and never handed on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cloud.habit.widget.loading.LoadingView;

public final class LoadingTouchListener implements View.OnTouchListener {
    final LoadingView view;

    public LoadingTouchListener( LoadingView mmLoadingView) {
        super();
        view = mmLoadingView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 拦截所有触摸事件
        return true;
    }
}
