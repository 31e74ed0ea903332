package unnamed;

/**
 * 组件测量
 */
public interface ComponentMeasurer {
    /**
     * 测量组件
     */
    void measureComponent(int comMeasuredWidth, int comMeasuredHeight);

    /**
     * 组件布局
     *
     * @param left   左边位置
     * @param top    顶部位置
     * @param right  右边位置
     * @param bottom 底部位置
     */
    void comLayout(int left, int top, int right, int bottom);

    /**
     * Receives the raw measure specs, while measureComponent receives already measured sizes.
     */
    void onComMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onComLayout(boolean changed, int left, int top, int right, int bottom);

    int getComMeasuredWidth();

    int getComMeasuredHeight();
}
