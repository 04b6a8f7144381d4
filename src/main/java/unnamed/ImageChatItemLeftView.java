/*
 * Chat row for a picture message: beyond the base row it loads the picture and opens it full
 * screen on tap.
 */
package unnamed;

import android.content.Context;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;

public class ImageChatItemLeftView extends BaseChatItemView {
    @ViewInject
    protected MThumbImageView imgpic;

    public ImageChatItemLeftView(Context mContext) {
        super(mContext);
    }

    @Override
    public final void onDataReady() {
        super.onDataReady();
        imgpic.setOnClickListener(new ImagePreviewClickListener(this));
    }

    @Override
    public final void refresh() {
        super.refresh();
        // chatitem must be a PictureItem here, or the cast throws.
        this.imgpic.setImageUrl(((ChatMessage.PictureItem) this.data.chatitem).pic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_chatitem_l_img;
    }
}
