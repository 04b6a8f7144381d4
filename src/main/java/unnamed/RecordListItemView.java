/*
 * Row for one record entry with optional text, a formatted time and an optional picture. Tapping
 * the picture opens a zoom screen, and bindData shows or hides the text and picture views
 * depending on whether each field is empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MLinearLayout;

public final class RecordListItemView extends MLinearLayout<WordItem>{
    @ViewInject
    private  TextView tvcontent;
    @ViewInject
    private  TextView tvdate;
    @ViewInject
    private MThumbImageView imgpic;
    public RecordListItemView(Context context) {
        super(context);
    }


    @Override
    public final void onDataReady() {
        super.onDataReady();
        imgpic.setOnClickListener(new ZoomImageClickListener(this));
    }

    @Override
    public final void bindData() {
        // Empty text hides the content view completely; VISIBLE is set explicitly because an
        // earlier bind may have hidden the same view.
        if(!StringUtils.isEmpty(data.word)) {
            tvcontent.setText(data.word);
            tvcontent.setVisibility(View.VISIBLE);
        } else {
            tvcontent.setVisibility(GONE);
        }

        // The time is always shown, whatever the text and picture fields hold.
        tvdate.setText(StringUtils.formatTime(data.time));

        // The picture follows the same rule: only a non-empty imgurl makes the view visible and
        // loads that url.
        if(!StringUtils.isEmpty(data.imgurl)) {
            imgpic.setVisibility(View.VISIBLE);
            imgpic.setImageUrl(data.imgurl);
        } else {
            imgpic.setVisibility(GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_record_listitem;
    }
}
