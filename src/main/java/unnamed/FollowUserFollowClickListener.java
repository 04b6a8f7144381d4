/*
 * Reports a follow of the row's friend to the row's follow listener; the tap is ignored when no
 * listener has been set.
 */
package unnamed;

import android.view.View;

final class FollowUserFollowClickListener implements View.OnClickListener{
	final FollowUserBaseView view;
	FollowUserFollowClickListener(FollowUserBaseView view){
		this.view = view;
	}
    @Override
    public final void onClick(View v) {
    	if(view.followListener != null){
    		view.followListener.onFollowAction(view.data, FollowOp.follow);
    	}
    }
}
