/*
 * Progress display bound to an Integer percentage. refresh clamps the bound value to 0–100 and
 * shows it both in the injected progress bar and as a label with a percent sign.
 */
package com.cloud.habit.app.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public class ProgressView extends MRelativeLayout<Integer> {
    @ViewInject public ProgressBar pbprogress;
    @ViewInject public TextView tvprogress;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_webview_prg;
    }

    @Override
    public void refresh() {
        int progress = data.intValue();
        // Clamping keeps the bar and label in range: 120 shows as 100% and -5 as 0%. The bound
        // value must be non-null.
        if (progress < 0) progress = 0;
        if (progress > 100) progress = 100;

        pbprogress.setProgress(progress);
        tvprogress.setText(progress + "%");
    }
}
