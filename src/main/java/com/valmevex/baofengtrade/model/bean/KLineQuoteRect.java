package com.valmevex.baofengtrade.model.bean;

/**
 * K 线蜡烛的触摸区域（view 坐标）及其在数据列表中的下标
 */
public class KLineQuoteRect {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private int index;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Whether the touch point (x, y), in the chart view's own coordinates, lies in this rect. The
     * other two values the chart passes along (its screen offset, or the scroll distance) do not
     * move a rect kept in view coordinates.
     */
    public boolean contains(float x, float y, float offsetX, float offsetY) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
