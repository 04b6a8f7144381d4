/*
 * Contract for a zoomable image view. Callers attach a gesture detector, supply the image by file
 * path, read the bitmap and scale, switch zooming on or off, and jump to the minimum, maximum or
 * reset scale.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.GestureDetector;

public interface ImageController {
    /**
     * 设置手势
     *
     * @param gesture 手势探测器
     */
    void setGestureDetector(GestureDetector gesture);

    Bitmap getBitmap();

    float getMinScale();

    void applyMaxScale();

    void applyMinScale();

    void resetScale();

    /**
     * @param scale 缩放比例
     */
    void setScale(float scale);

    float getScale();

    void setZoomable(boolean zoomable);

    /**
     * @param path 图片路径
     */
    void setDataSource(String path);
}
