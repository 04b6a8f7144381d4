/*
 * Search result row for one user, showing avatar, nickname and a gender icon; tapping the avatar
 * or the row runs the same handler.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public final class SearchUserItemView extends MRelativeLayout<UserInfo> {
    @ViewInject
    protected ImageView imggender;
    @ViewInject
    protected MThumbImageView imgicon;
    @ViewInject
    protected TextView tvname;

    public SearchUserItemView(Context context) {
        super(context);
    }



    public final void onDataReady() {
        super.onDataReady();
        // One SearchUserClickListener instance serves both the avatar and the row, so both taps
        // behave identically.
        SearchUserClickListener clickListener = new SearchUserClickListener(this);
        imgicon.setOnClickListener(clickListener);
        this.setOnClickListener(clickListener);
    }

    public final void refresh() {
        imgicon.setImageUrl(data.header);
        tvname.setText(data.nick);
        // Only gender 1 picks the male icon; every other value, including 0 or any unknown code,
        // shows the female icon.
        imggender.setImageResource(data.gender==1 ?R.drawable.gender_male:R.drawable.gender_female);
    }

    public final int getLayoutId() {
        return R.layout.view_searchuser_listitem;
    }
}
