/*
 * Single-method contract that passes a focus flag together with a list of drawables and an index.
 */
package com.veldelia.hkang.listener;

import android.graphics.drawable.Drawable;

import java.util.List;

public interface ItemView {

    void setFocus(boolean focus, List<Drawable> drawables, int index);
}
