/*
 * Click listener that asks its loading layout to reload, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.widget.loading.LoadingLayout;

public final class ReloadClickListener implements View.OnClickListener {
    final LoadingLayout layout;

    public ReloadClickListener( LoadingLayout mmLoadingLayout) {
        super();
        layout = mmLoadingLayout;
    }

    @Override
    public final void onClick(View view) {
        // 重新加载
        layout.reload();
    }
}
