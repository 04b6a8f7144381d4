package unnamed;

/**
 * 选项卡控制器
 */
public interface TabController {
    /**
     * 选中选项卡
     * @param index 选项卡索引
     */
    void selectTab(int index);

    /**
     * 获取选项卡数量
     * @return 选项卡数量
     */
    int getTabCount();
}
