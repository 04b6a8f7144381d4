/*
 * Click handler for the dialog's positive button: runs the builder's positive listener, marks the
 * button through its tag, then dismisses if autoDismiss is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class PositiveButtonListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    private final TextView positiveButton;
    private final CustomDialog dialog;

    PositiveButtonListener(CustomDialog.Builder builder, TextView positiveButton, CustomDialog dialog) {
        super();
        this.builder = builder;
        this.positiveButton = positiveButton;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(view);
        }
        // Set before dismiss() so the dismiss listener treats this as a button dismissal and does
        // not also run the negative listener; it checks this positive tag first.
        positiveButton.setTag(Boolean.valueOf(true));
        if (builder.autoDismiss) {
            dialog.dismiss();
        }
    }
}
