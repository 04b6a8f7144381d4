package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;

final class SearchUserClickListener implements View.OnClickListener {
  final SearchUserItemView owner;

  SearchUserClickListener(SearchUserItemView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    // Clicks do nothing when the id is empty or the literal "0", so no user page opens for an
    // entry without a real id.
    if(!StringUtils.isEmpty(owner.data.id) && !owner.data.id.contentEquals("0")) {
      Intent intent = new Intent(owner.mContext, UserInfoActivity.class);
      intent.putExtra("id", owner.data.id);
      owner.mContext.startActivity(intent);
    }
  }
}
