package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.activity.BaseLoginActivity;
import com.cloud.habit.app.activity.MainActivity;

/**
 * Handles the Weibo login result: success opens MainActivity and closes the login screen, failure
 * shows the server message or a fallback.
 */
public final class SinaLoginCallback extends ResponseHandler<UserInfo> {
   final BaseLoginActivity activity;

   public SinaLoginCallback(BaseLoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Request<UserInfo> response) {
      this.activity.showContent();
      BaseLoginActivity.showToast("新浪微博登录失败，请稍后重试");
   }

   @Override
   public final void onSuccess(Request<UserInfo> response) {
      this.activity.showContent();
      ApiResult<UserInfo> result = response.getParser();
      // Assumes the parser is non-null here, unlike the other callbacks.
      if(result.isSuccess()) {
         BaseLoginActivity loginActivity = this.activity;
         ToastUtil.postToast("新浪微博登录成功", Toast.LENGTH_SHORT);
         loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
         loginActivity.finish();
      } else {
         String message = result.getMessage();
         // An empty server message is replaced with the generic failure text.
         if(TextUtils.isEmpty(message)) {
            message = "新浪微博登录失败，请稍后重试";
         }

         BaseLoginActivity.showToast(message);
         this.activity.showContent();
      }

   }
}
