/*
 * Base row view for a single chat message: refresh draws the time label, sender icon and send
 * status from the bound ChatMessage, and onDataReady wires the fail icon to retry. The text and
 * image subclasses call these first, then fill in their own content. setListener supplies the
 * listener that ImageFailClickListener reads at click time, so until it is set a tap on the fail
 * icon does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.app.view.chat.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public abstract class BaseChatItemView extends MRelativeLayout<ChatMessage> {
    @ViewInject
    protected View imgbusy;
    @ViewInject
    protected View imgfail;
    @ViewInject
    protected MThumbImageView imgheader;
    /**
     * Null until setListener.
     */
    protected ListView.MessageListener listener;
    @ViewInject
    protected TextView tvtime;

    public BaseChatItemView(Context mContext) {
        super(mContext);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        if (this.imgfail != null) {
            // Rows whose layout has no fail icon get no retry tap.
            this.imgfail.setOnClickListener(new ImageFailClickListener(this));
        }
    }

    @Override
    public void refresh() {
        // An empty chattime hides the time label.
        if (!StringUtils.isEmpty(this.data.chattime)) {
            this.tvtime.setVisibility(View.VISIBLE);
            this.tvtime.setText(this.data.chattime);
        } else {
            this.tvtime.setVisibility(View.GONE);
        }
        this.imgheader.setImageUrl(this.data.icon);
        // Only one of busy and fail shows at a time; any other status hides both. The fail icon
        // is optional, as in onDataReady.
        if (this.data.status == ChatMessage.SendStatus.sending) {
            this.imgbusy.setVisibility(View.VISIBLE);
            if (this.imgfail != null) this.imgfail.setVisibility(View.GONE);
        } else if (this.data.status == ChatMessage.SendStatus.fail) {
            this.imgbusy.setVisibility(View.GONE);
            if (this.imgfail != null) this.imgfail.setVisibility(View.VISIBLE);
        } else {
            this.imgbusy.setVisibility(View.GONE);
            if (this.imgfail != null) this.imgfail.setVisibility(View.GONE);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Bottom padding of ten dp, converted to pixels for this screen, spaces consecutive rows.
        setPadding(0, 0, 0, DensityUtil.dp2px(this.mContext, 10));
    }

    public final void setListener(ListView.MessageListener listener2) {
        this.listener = listener2;
    }
}
