/*
 * Finds the ImageView with id mImage in the given root view, stores it in AppImageFragment's
 * mImage field, and nulls that field again on unbind.
 */
package com.veldelia.hkang.ui.doctor.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppImageFragment_ViewBinding implements Unbinder {
  private AppImageFragment target;

  public AppImageFragment_ViewBinding(AppImageFragment target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppImageFragment target = this.target;
    // Setting target to null makes a second unbind throw here, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
