/*
 * Binds AppAskActivity's view fields to the views with matching ids and clears them again. Each
 * field is looked up in a source view, and every view must be found with the declared type.
 * unbind() sets every field back to null and may run only once.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppAskActivity_ViewBinding implements Unbinder {
  private AppAskActivity target;

  public AppAskActivity_ViewBinding(AppAskActivity target) {
    // With only the activity given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AppAskActivity_ViewBinding(AppAskActivity target, View source) {
    this.target = target;

    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", EditText.class);
    target.mIcons = Utils.findRequiredViewAsType(source, R.id.mIcons, "field 'mIcons'", RecyclerView.class);
    target.mIconHint = Utils.findRequiredViewAsType(source, R.id.mIconHint, "field 'mIconHint'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", FrameLayout.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field 'mNext'", TextView.class);
    target.mTool = Utils.findRequiredViewAsType(source, R.id.mTool, "field 'mTool'", Toolbar.class);
    target.mTopImg = Utils.findRequiredViewAsType(source, R.id.mTopImg, "field 'mTopImg'", ImageView.class);
    target.mHintImg = Utils.findRequiredViewAsType(source, R.id.mHintImg, "field 'mHintImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppAskActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesc = null;
    target.mIcons = null;
    target.mIconHint = null;
    target.mBack = null;
    target.mNext = null;
    target.mTool = null;
    target.mTopImg = null;
    target.mHintImg = null;
  }
}
