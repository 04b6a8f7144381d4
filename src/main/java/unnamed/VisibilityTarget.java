package unnamed;

/**
 * A target whose visibility can be set and which can be reset.
 */
public interface VisibilityTarget {
    /**
     * 设置可见属性
     * @param v 可见属性
     */
    void setVisibility(int v);

    /**
     * 重置
     */
    void reset();
}
