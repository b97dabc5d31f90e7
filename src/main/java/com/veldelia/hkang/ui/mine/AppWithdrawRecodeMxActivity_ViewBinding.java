/*
 * Binds the list and refresh layout of an AppWithdrawRecodeMxActivity to its fields and clears
 * both on unbind. The one-argument form searches the decor view.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppWithdrawRecodeMxActivity_ViewBinding implements Unbinder {
  private AppWithdrawRecodeMxActivity target;

  public AppWithdrawRecodeMxActivity_ViewBinding(AppWithdrawRecodeMxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppWithdrawRecodeMxActivity_ViewBinding(AppWithdrawRecodeMxActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppWithdrawRecodeMxActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.smart = null;
  }
}
