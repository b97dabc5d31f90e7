package com.bridador.base.recycler;

/**
 * Chooses the row layout for each item of a multi-type XRecyclerAdapter; the layout id doubles as
 * the view type.
 */
public interface XRecyclerTypeSupport<T> {
    /**
     * Must return a layout resource id; it is inflated as-is.
     */
    int getLayoutIdByData(T data);
}
