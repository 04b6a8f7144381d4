/*
 * Handles the response of a habit-type list request for a ContentView: on a parsed success with a
 * non-null result it binds the returned array into the content layout and shows it, otherwise it
 * toasts a message and switches the view to its error state.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.app.view.type.ContentView;

public final class ContentLoadCallback extends ResponseHandler<ListResult<HabitType>> {
  final ContentView contentView;

  public ContentLoadCallback(ContentView contentView) {
    super();
    this.contentView = contentView;
  }

  @Override
  public final void onSuccess(Request<ListResult<HabitType>> request) {
    ApiResult<ListResult<HabitType>> apiResult = request.getParser();
    ListResult<HabitType> result = request.result;
    if(apiResult.isSuccess() && result != null) {
      this.contentView.contentLayout.bind(result.getArray());
      this.contentView.showContent();
    } else {
      String message;
      // The server message is preferred; an empty or null one falls back to the get_type_err
      // string resource.
      if(TextUtils.isEmpty(message = apiResult.getMessage())) {
        message = this.contentView.getResources().getString(R.string.get_type_err);
      }

      ToastUtil.postToast(message, Toast.LENGTH_SHORT);
      this.contentView.showError();
    }
  }

  @Override
  public final void onFailure(Request<ListResult<HabitType>> request) {
    if(request.getState() != -2) {
      ToastUtil.showToastRes(R.string.get_type_err);
    }

    this.contentView.showError();
  }
}
