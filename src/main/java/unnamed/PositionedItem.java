package unnamed;

/**
 * An item view that receives bound data and its position in a list.
 */
public interface PositionedItem<T> {
    /**
     * 绑定数据
     * @param data 数据
     */
    void bind(T data);

    /**
     * 绑定位置
     * @param pos 位置
     */
    void setPosition(int pos);
}
