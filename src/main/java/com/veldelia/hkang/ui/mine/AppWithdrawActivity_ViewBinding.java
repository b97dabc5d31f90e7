/*
 * Binds the ten views of an AppWithdrawActivity to its fields by resource id, and nulls each of
 * them again on unbind. Both constructors assign all fields at once, so the activity's fields are
 * set from this point until unbind runs. Unbind drops the target reference first, so a second
 * unbind throws instead of running twice.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppWithdrawActivity_ViewBinding implements Unbinder {
  private AppWithdrawActivity target;

  public AppWithdrawActivity_ViewBinding(AppWithdrawActivity target) {
    // Without an explicit root, the decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AppWithdrawActivity_ViewBinding(AppWithdrawActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has a
    // different type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.riht = Utils.findRequiredViewAsType(source, R.id.riht, "field 'riht'", TextView.class);
    target.ctop = Utils.findRequiredViewAsType(source, R.id.ctop, "field 'ctop'", LinearLayout.class);
    target.change2 = Utils.findRequiredViewAsType(source, R.id.change2, "field 'change2'", LinearLayout.class);
    // The field name differs from the id name, and the message string uses the field name.
    target.txMoney = Utils.findRequiredViewAsType(source, R.id.tx_money, "field 'txMoney'", EditText.class);
    target.myBalace = Utils.findRequiredViewAsType(source, R.id.my_balace, "field 'myBalace'", TextView.class);
    target.allTx = Utils.findRequiredViewAsType(source, R.id.all_tx, "field 'allTx'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
    target.sHint = Utils.findRequiredViewAsType(source, R.id.sHint, "field 'sHint'", TextView.class);
  }

  @Override
  public void unbind() {
    AppWithdrawActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.riht = null;
    target.ctop = null;
    target.change2 = null;
    target.txMoney = null;
    target.myBalace = null;
    target.allTx = null;
    target.btnSure = null;
    target.sHint = null;
  }
}
