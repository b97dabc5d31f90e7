/*
 * Binds AppProtocolActivity's tv field to the view with id tvs under the source view and nulls it
 * again in unbind; the field name and the id differ.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppProtocolActivity_ViewBinding implements Unbinder {
  private AppProtocolActivity target;

  public AppProtocolActivity_ViewBinding(AppProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppProtocolActivity_ViewBinding(AppProtocolActivity target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tvs, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AppProtocolActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
