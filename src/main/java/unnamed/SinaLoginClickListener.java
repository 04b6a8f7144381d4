package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.LoginActivity;

/**
 * Starts the Sina login flow on the activity when clicked.
 */
public final class SinaLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public SinaLoginClickListener(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public final void onClick( View view) {
        LoginActivity.onSinaLogin( activity);
    }
}
