/*
 * Looks up each bound view by id under a root view and assigns it to the matching field of the
 * activity. A missing view or a wrong type fails with a message naming the field. unbind() clears
 * the fields and can run only once.
 */
package com.veldelia.hkang.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XGridView;
import com.veldelia.hkang.R;

public class AppMediaProductActivity_ViewBinding implements Unbinder {
  private AppMediaProductActivity target;

  public AppMediaProductActivity_ViewBinding(AppMediaProductActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AppMediaProductActivity_ViewBinding(AppMediaProductActivity target, View source) {
    this.target = target;

    target.mMediaLogo = Utils.findRequiredViewAsType(source, R.id.mMediaLogo, "field 'mMediaLogo'", ImageView.class);
    target.mRechargeType = Utils.findRequiredViewAsType(source, R.id.mRechargeType, "field 'mRechargeType'", RecyclerView.class);
    target.mRechargePrice = Utils.findRequiredViewAsType(source, R.id.mRechargePrice, "field 'mRechargePrice'", XGridView.class);
    target.mRecharge = Utils.findRequiredViewAsType(source, R.id.mRecharge, "field 'mRecharge'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", EditText.class);
    target.mUseNotice = Utils.findRequiredViewAsType(source, R.id.mUseNotice, "field 'mUseNotice'", TextView.class);
    target.mBuyNotice = Utils.findRequiredViewAsType(source, R.id.mBuyNotice, "field 'mBuyNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    AppMediaProductActivity target = this.target;
    // A second unbind() throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaLogo = null;
    target.mRechargeType = null;
    target.mRechargePrice = null;
    target.mRecharge = null;
    target.mPhone = null;
    target.mUseNotice = null;
    target.mBuyNotice = null;
  }
}
