/*
 * Chat row for a text message: refresh renders the content through EmojiParser.toEmojiSpannable
 * and init caps the bubble width. The right-hand variant only swaps the layout.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;

public class TextChatItemLeftView extends BaseChatItemView {
    @ViewInject
    protected TextView tvcontent;

    public TextChatItemLeftView(Context mContext) {
        super(mContext);

    }

    @Override
    public final void onDataReady() {
        super.onDataReady();
    }

    @Override
    public final void refresh() {
        super.refresh();
        // chatitem must be a TextItem here, or the cast throws.
        this.tvcontent.setText(EmojiParser.toEmojiSpannable(this.mContext,
                ((ChatMessage.TextItem) this.data.chatitem).content));
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        // The cap is 60% of the screen width, truncated; a 1080 px screen gives 648 px.
        this.tvcontent.setMaxWidth((int) (0.6D * ScreenInfo.getInstance().screenWidth));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_chatitem_l_text;
    }
}
