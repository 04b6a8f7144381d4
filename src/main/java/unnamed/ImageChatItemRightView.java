/*
 * Same picture row as the left view, inflated from the right-hand layout.
 */
package unnamed;

import android.content.Context;

import com.cloud.habit.R;

public final class ImageChatItemRightView extends ImageChatItemLeftView {
    public ImageChatItemRightView(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_chatitem_r_img;
    }
}
