/*
 * Connects AppImagesActivity's ViewPager field to the layout view with the same id. The
 * one-argument constructor searches from the decor view. unbind nulls the field and throws if it
 * is called twice.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppImagesActivity_ViewBinding implements Unbinder {
  private AppImagesActivity target;

  public AppImagesActivity_ViewBinding(AppImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppImagesActivity_ViewBinding(AppImagesActivity target, View source) {
    this.target = target;

    target.mPicPager = Utils.findRequiredViewAsType(source, R.id.mPicPager, "field 'mPicPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppImagesActivity target = this.target;
    // The target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicPager = null;
  }
}
