/*
 * Connects AppEvaluateActivity's RecyclerView field to the layout view with the same id. The
 * one-argument constructor searches from the decor view. unbind nulls the field and throws if it
 * is called twice.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppEvaluateActivity_ViewBinding implements Unbinder {
  private AppEvaluateActivity target;

  public AppEvaluateActivity_ViewBinding(AppEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppEvaluateActivity_ViewBinding(AppEvaluateActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppEvaluateActivity target = this.target;
    // The target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
