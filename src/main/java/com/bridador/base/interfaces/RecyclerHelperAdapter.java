package com.bridador.base.interfaces;

/**
 * On item click listener and drag and drop listener
 */
public interface RecyclerHelperAdapter {

    /**
     * 拖拽移动回调
     * @param fromPosition 移动起始点
     * @param toPosition   移动终点
     */
    boolean onItemMove(int fromPosition, int toPosition);
    /**
     * 滑动删除回调
     * @param position  The position of the item dismissed
     */
    void onItemDismiss(int position);
}
