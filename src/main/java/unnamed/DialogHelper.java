package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.cloud.habit.R;

/**
 * 对话框Helper
 */
public final class DialogHelper {
    /**
     * 显示确认框
     */
    public static CustomDialog showConfirmDialog(Context context, CharSequence content, View.OnClickListener listener) {
        // Button labels come from resources. The cancel button has no listener, so tapping it does
        // nothing beyond what CustomDialog does by default.
        String textYes = context.getResources().getString(R.string.dialog_ok);
        String textNo = context.getResources().getString(R.string.dialog_cancel);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        // The view is inflated with the builder's own context and no parent, so its layout
        // parameters are left to the dialog.
        View view = LayoutInflater.from(builder.mContext).inflate(R.layout.widget_mdialog, null);
        builder.contentView = view;
        builder.mGravity = Gravity.CENTER_VERTICAL;
        builder.title = "";
        builder.message = content;
        builder.positiveText = textYes;
        builder.positiveListener = listener;
        builder.negativeText = textNo;
        builder.negativeListener = null;
        CustomDialog dialog = builder.create();
        // The dialog is already showing when returned, so callers must not call show() again.
        dialog.show();
        return dialog;
    }

    /**
     * Reports a push action (1028: a notification opened) for the push message msgId. No push SDK
     * is in the build to take the report: it goes to the log.
     */
    public static void reportAction(String msgId, int action, String data, Context context) {
        LogUtil.i("JPush", "report action " + action + " for " + msgId);
    }
}
