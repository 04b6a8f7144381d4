/*
 * Retry click handler: any click on the attached view makes the loading layout reload.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.widget.loading.LoadingLayout;

public final class RetryClickListener implements View.OnClickListener {
    final LoadingLayout layout;

    public RetryClickListener( LoadingLayout mmLoadingLayout) {
        super();
        layout = mmLoadingLayout;
    }

    @Override
    public final void onClick(View view) {
        layout.reload();
    }
}
