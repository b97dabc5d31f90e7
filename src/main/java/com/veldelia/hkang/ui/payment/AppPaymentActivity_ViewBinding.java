/*
 * Wires the payment screen's fourteen view fields, each to the view with the matching id under the
 * given root. unbind clears them all, so the activity no longer holds its views.
 */
package com.veldelia.hkang.ui.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppPaymentActivity_ViewBinding implements Unbinder {
  private AppPaymentActivity target;

  @UiThread
  public AppPaymentActivity_ViewBinding(AppPaymentActivity target) {
    // With no root given, the lookup searches the window's decor view, which contains the whole
    // content layout once it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPaymentActivity_ViewBinding(AppPaymentActivity target, View source) {
    this.target = target;

    // Each lookup is both required and typed. A missing id, or a view of another class, throws
    // with the field name in the message, so a layout that drops or changes one of these views
    // fails here rather than later.
    target.mPaymentBack = Utils.findRequiredViewAsType(source, R.id.mPaymentBack, "field 'mPaymentBack'", FrameLayout.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.mCompany, "field 'mCompany'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    target.mCheckNum = Utils.findRequiredViewAsType(source, R.id.mCheckNum, "field 'mCheckNum'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.mPayMoney, "field 'mPayMoney'", EditText.class);
    target.mUn501 = Utils.findRequiredViewAsType(source, R.id.mUn501, "field 'mUn501'", CardView.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.mHintText, "field 'mHintText'", TextView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.mPay, "field 'mPay'", TextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.mPayBtn, "field 'mPayBtn'", CardView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", FrameLayout.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.mBarTitle, "field 'mBarTitle'", TextView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.mOrder, "field 'mOrder'", TextView.class);
    target.mTool = Utils.findRequiredViewAsType(source, R.id.mTool, "field 'mTool'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPaymentActivity target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentBack = null;
    target.mUnit = null;
    target.mCompany = null;
    target.mNum = null;
    target.mCheckNum = null;
    target.mPayMoney = null;
    target.mUn501 = null;
    target.mHintText = null;
    target.mPay = null;
    target.mPayBtn = null;
    target.mBack = null;
    target.mBarTitle = null;
    target.mOrder = null;
    target.mTool = null;
  }
}
