package unnamed;

import android.view.View;

/**
 * Receives a view to act on.
 */
public interface ViewConsumer {
    /**
     * 视图消费者
     * @param view 需要执行的视图
     */
    void accept(View view);
}
