/*
 * Handles the title bar's right button by asking the album view to compress the checked photos,
 * and toasts a prompt to pick photos when compressChecked reports false.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

final class AlbumConfirmListener implements View.OnClickListener {
    final AlbumFragment fragment;

    AlbumConfirmListener(final AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The limits are twice the screen size, e.g. a 1080x1920 screen gives 2160x3840.
        int maxWidth = ScreenInfo.getInstance().screenWidth * 2;
        int maxHeight = ScreenInfo.getInstance().screenHeight * 2;
        if (!fragment.albumView.compressChecked(maxWidth, maxHeight)) {
            ToastUtil.postToast("请选择相册照片", Toast.LENGTH_SHORT);
        }
    }
}
