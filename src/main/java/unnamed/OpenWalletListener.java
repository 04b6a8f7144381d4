/*
 * Click handler for the personal info header that passes this header and WalletActivity to the
 * static navigate method of ListHeader.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.wallet.WalletActivity;
import com.cloud.habit.app.view.myinfo.ListHeader;

public final class OpenWalletListener implements View.OnClickListener {
    final ListHeader header;

    public OpenWalletListener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.navigate(header, WalletActivity.class);
        return;
    }
}
