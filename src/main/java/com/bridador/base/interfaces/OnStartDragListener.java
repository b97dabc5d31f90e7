/*
 * Callback telling a listener which RecyclerView holder should begin dragging.
 */
package com.bridador.base.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽开始监听
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
