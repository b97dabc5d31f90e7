/*
 * Maps an item and its position to a view type, and each view type to a layout id.
 */
package com.bridador.base.interfaces;

/**
 * 根据实体类获取条目类型
 */
public interface RecyclerTypeSupport<T> {

    int getLayoutId(int viewType);

    int getItemViewType(int position, T item);
}
