/*
 * List row for a habit in the discovery feed. refresh copies the bound Habit into the injected
 * views and hides the optional text, picture and follower avatars that have no data. onDataReady
 * wires taps to the record list, the author profile, the follow toggle and chat. Follow and
 * unfollow requests leave the row only through followListener, which the owning list supplies with
 * setFollowListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.app.view.discovery.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public final class HotHabitView extends MRelativeLayout<Habit>{

    /**
     * Null until setFollowListener is called; until then FollowClickListener and
     * UnfollowConfirmListener skip the request.
     */
    protected ListView.OnFollowResultListener followListener;

    @ViewInject
    protected MThumbImageView imgheader;
    @ViewInject
    protected ImageView imgsendmsg;
    @ViewInject
    protected TextView tvnick;
    @ViewInject
    protected TextView tvhabit;
    @ViewInject
    protected TextView tvdate;
    @ViewInject
    protected TextView tvday;
    @ViewInject
    protected TextView tvcontent;
    @ViewInject
    protected MThumbImageView imgpic;
    /**
     * Follower count, with an icon above it that shows whether the current user follows this
     * habit.
     */
    @ViewInject
    protected TextView tvfollowed;
    /**
     * Up to seven follower avatars, filled in order from data.followimg.
     */
    @ViewInject
    protected MThumbImageView imgfollowed0;
    @ViewInject
    protected MThumbImageView imgfollowed1;
    @ViewInject
    protected MThumbImageView imgfollowed2;
    @ViewInject
    protected MThumbImageView imgfollowed3;
    @ViewInject
    protected MThumbImageView imgfollowed4;
    @ViewInject
    protected MThumbImageView imgfollowed5;
    @ViewInject
    protected MThumbImageView imgfollowed6;

    public HotHabitView(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_hothabit_listitem;
    }

    /**
     * Expects data to be bound already; each optional view is set visible on one branch and gone
     * on the other, so a row reused for another habit does not keep the previous content.
     */
    @Override
    public final void refresh(){
        imgheader.setImageUrl(data.icon);
        tvnick.setText(data.username);
        tvhabit.setText("坚持习惯：" + data.name);
        tvdate.setText(StringUtils.formatTime(data.time));
        tvday.setText("已坚持：" + data.signday + "天");
        if(!StringUtils.isEmpty(data.recentword)){
            tvcontent.setVisibility(View.VISIBLE);
            tvcontent.setText(data.recentword);
        }else{
            tvcontent.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(data.recentimg)){
            imgpic.setVisibility(View.VISIBLE);
            imgpic.setImageUrl(data.recentimg);
        }else{
            imgpic.setVisibility(View.GONE);
        }
        // Avatar slot i is shown only when followimg has more than i entries; for example, with 3
        // urls slots 0 to 2 show and slots 3 to 6 are hidden. A null array hides all seven.
        if(data.followimg != null && data.followimg.length > 0){
            imgfollowed0.setImageUrl(data.followimg[0]);
            imgfollowed0.setVisibility(View.VISIBLE);
        }else{
            imgfollowed0.setVisibility(View.GONE);
        }
        if(data.followimg != null && data.followimg.length > 1){
            imgfollowed1.setImageUrl(data.followimg[1]);
            imgfollowed1.setVisibility(View.VISIBLE);
        }else{
            imgfollowed1.setVisibility(View.GONE);
        }
        if(data.followimg != null && data.followimg.length > 2){
            imgfollowed2.setImageUrl(data.followimg[2]);
            imgfollowed2.setVisibility(View.VISIBLE);
        }else{
            imgfollowed2.setVisibility(View.GONE);
        }
        if(data.followimg != null && data.followimg.length > 3){
            imgfollowed3.setImageUrl(data.followimg[3]);
            imgfollowed3.setVisibility(View.VISIBLE);
        }else{
            imgfollowed3.setVisibility(View.GONE);
        }
        if(data.followimg != null && data.followimg.length > 4){
            imgfollowed4.setImageUrl(data.followimg[4]);
            imgfollowed4.setVisibility(View.VISIBLE);
        }else{
            imgfollowed4.setVisibility(View.GONE);
        }
        if(data.followimg != null && data.followimg.length > 5){
            imgfollowed5.setImageUrl(data.followimg[5]);
            imgfollowed5.setVisibility(View.VISIBLE);
        }else{
            imgfollowed5.setVisibility(View.GONE);
        }
        if(data.followimg != null && data.followimg.length > 6){
            imgfollowed6.setImageUrl(data.followimg[6]);
            imgfollowed6.setVisibility(View.VISIBLE);
        }else{
            imgfollowed6.setVisibility(View.GONE);
        }

        // On the current user's own habit the follow counter and its toggle are hidden;
        // Account.get().id must be non-null or this throws.
        if (Account.get().id.equals(data.userid)) {
            tvfollowed.setVisibility(View.GONE);
        }else{
            tvfollowed.setText(String.valueOf(data.follownum));
            tvfollowed.setVisibility(View.VISIBLE);
            // followstatus 0 selects the unfollowed icon and any other value the followed icon;
            // FollowClickListener uses the same test.
            tvfollowed.setCompoundDrawablesWithIntrinsicBounds(0, data.followstatus == 0 ? R.drawable.habit_unfollow : R.drawable.habit_follow, 0, 0);
        }
        // The chat button appears only when friendstatus is 1.
        if (data.friendstatus == 1) {
            imgsendmsg.setVisibility(View.VISIBLE);
        }else{
            imgsendmsg.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDataReady() {
        super.onDataReady();
        // One listener instance serves both the picture and the whole row, so either one opens the
        // habit's record list.
        OnClickListener recordClick = new RecordClickListener(this);
        imgpic.setOnClickListener(recordClick);
        this.setOnClickListener(recordClick);
        imgheader.setOnClickListener(new UserInfoClickListener(this));
        tvfollowed.setOnClickListener(new FollowClickListener(this));
        imgsendmsg.setOnClickListener(new ChatClickListener(this));
    }

    public final void setFollowListener(ListView.OnFollowResultListener action) {
        this.followListener = action;
    }
}
