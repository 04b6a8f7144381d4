/*
 * Click handler for the dialog's negative button: runs the builder's negative listener, marks the
 * button as clicked through its tag, then dismisses if autoDismiss is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class NegativeButtonListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    private final TextView negativeButton;
    private final CustomDialog dialog;

    NegativeButtonListener(CustomDialog.Builder builder, TextView negativeButton, CustomDialog dialog) {
        super();
        this.builder = builder;
        this.negativeButton = negativeButton;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(view);
        }
        // Set before dismiss() so the dismiss listener sees a button dismissal and does not run
        // the negative callback a second time. With autoDismiss false, the tag stays set until
        // some later dismissal clears it.
        negativeButton.setTag(Boolean.valueOf(true));
        if (builder.autoDismiss) {
            dialog.dismiss();
        }
    }
}
