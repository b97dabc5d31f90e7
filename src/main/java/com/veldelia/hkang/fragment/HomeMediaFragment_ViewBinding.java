/*
 * Assigns the single RecyclerView mMedias of a HomeMediaFragment layout from its resource id with
 * a class check, and clears it again in unbind(), which throws if called a second time.
 */
package com.veldelia.hkang.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class HomeMediaFragment_ViewBinding implements Unbinder {
  private HomeMediaFragment target;

  public HomeMediaFragment_ViewBinding(HomeMediaFragment target, View source) {
    this.target = target;

    target.mMedias = Utils.findRequiredViewAsType(source, R.id.mMedias, "field 'mMedias'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMedias = null;
  }
}
