/*
 * Groups listener interfaces for a click on an item by position, the same click carrying a type
 * string, and a right-button click that receives the clicked View.
 */
package com.bridador.base.interfaces;

import android.view.View;

/**
 * 对外提供接口
 */
public interface Api {
    /**
     * Adapter内点击或必选事件
     */
    interface OnAppItemClickListener {
        void onAppItemClick(int position);
    }

    /**
     * Adapter内点击或必选事件携带type类型
     */
    interface OnAppItemWithTypeClickListener {
        void onAppItemClick(int position, String type);
    }

    /**
     * 右键点击监听
     */
    interface OnRightButtonClickListener {
        void onRightButtonClick(View view);
    }
}
