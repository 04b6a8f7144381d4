package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;

final class OpenUserInfoListener2 implements View.OnClickListener {
  final SearchUserItemView owner;

  OpenUserInfoListener2(SearchUserItemView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    // Clicks do nothing when the id is empty or the literal "0", so no user page opens for an
    // entry without a real id.
    if(!StringUtils.isEmpty(((UserInfo)owner.data).id) && !((UserInfo)owner.data).id.contentEquals("0")) {
      Intent intent = new Intent(owner.mContext, UserInfoActivity.class);
      intent.putExtra("id", ((UserInfo)owner.data).id);
      owner.mContext.startActivity(intent);
    }
  }
}
