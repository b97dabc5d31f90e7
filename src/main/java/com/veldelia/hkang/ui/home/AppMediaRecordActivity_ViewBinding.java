/*
 * Finds the single order list view by id under a root view and assigns it to the activity's field.
 * unbind() sets the field back to null and can run only once.
 */
package com.veldelia.hkang.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppMediaRecordActivity_ViewBinding implements Unbinder {
  private AppMediaRecordActivity target;

  public AppMediaRecordActivity_ViewBinding(AppMediaRecordActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AppMediaRecordActivity_ViewBinding(AppMediaRecordActivity target, View source) {
    this.target = target;

    target.mMediaRecord = Utils.findRequiredViewAsType(source, R.id.mMediaRecord, "field 'mMediaRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppMediaRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind() throw.
    this.target = null;

    target.mMediaRecord = null;
  }
}
