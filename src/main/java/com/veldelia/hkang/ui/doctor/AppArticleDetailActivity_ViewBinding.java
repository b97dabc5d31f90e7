/*
 * Binds the X5WebView with id mWeb to AppArticleDetailActivity.mWeb, searching from the window
 * decor view when no root is given. unbind() nulls the field and throws IllegalStateException on a
 * second call.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.X5WebView;

public class AppArticleDetailActivity_ViewBinding implements Unbinder {
  private AppArticleDetailActivity target;

  public AppArticleDetailActivity_ViewBinding(AppArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppArticleDetailActivity_ViewBinding(AppArticleDetailActivity target, View source) {
    this.target = target;

    // Fails if the layout has no mWeb view or that view is not an X5WebView.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.mWeb, "field 'mWeb'", X5WebView.class);
  }

  @Override
  public void unbind() {
    AppArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
  }
}
