package com.bridador.base.interfaces;

/**
 * 用于view接口
 */
public interface RecyclerHelperViewHolder {
    /**
     * 选中条目
     */
    void onItemSelected();

    /**
     * 清除选项（拖拽完成或停止）
     */
    void onItemClear();
}
