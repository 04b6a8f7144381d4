/*
 * Decides, when the custom dialog is dismissed, whether a button caused it; only dismissals
 * without a button click run the builder's negative listener, with the negative button passed as
 * the view.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final CustomDialog.Builder builder;
    private final TextView positiveButton;
    private final TextView negativeButton;

    DialogDismissListener(CustomDialog.Builder builder, TextView positiveButton, TextView negativeButton) {
        super();
        this.builder = builder;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    /**
     * A set tag means a button listener ran before this dismissal, and clearing it lets the next
     * dismissal of the same dialog be judged afresh. Only when both tags are null, as after a back
     * press, does the negative listener run.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // 顺序不可变
        if (positiveButton.getTag() != null) {
            positiveButton.setTag(null);
        } else if (negativeButton.getTag() != null) {
            negativeButton.setTag(null);
        } else if (this.builder.negativeListener != null) {
            this.builder.negativeListener.onClick(negativeButton);
        }
    }
}
