/*
 * Wraps a view in a FrameLayout that saves and restores only its own state and not its children's.
 * The wrapper takes over the view's original layout params, and the view then fills the wrapper.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class FrameWrapper extends FrameLayout {

  private FrameWrapper(Context context) {
    super(context);
  }

  @Override protected final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    // Child view states are neither written into nor read from the container.
    dispatchFreezeSelfOnly(container);
  }

  @Override protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    dispatchThawSelfOnly(container);
  }

  static ViewGroup wrap(View toWrap) {
    FrameWrapper wrap = new FrameWrapper(toWrap.getContext());
    ViewGroup.LayoutParams p = toWrap.getLayoutParams();
    if(null != p) {
      wrap.setLayoutParams(p);
    }

    // The original params were already copied to the wrapper, so the child is reset to fill it
    // completely.
    toWrap.setLayoutParams(new FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // addView throws if toWrap already has a parent, so the view must be detached before wrap is
    // called.
    wrap.addView(toWrap);
    return wrap;
  }
}
