/*
 * Wires the ten @BindView fields of AppPaymentBindActivity to views found under a root view and
 * clears them again in unbind. The one-argument constructor uses the activity's window decor view
 * as that root, so the layout must already be set when it runs.
 */
package com.veldelia.hkang.ui.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppPaymentBindActivity_ViewBinding implements Unbinder {
  private AppPaymentBindActivity target;

  public AppPaymentBindActivity_ViewBinding(AppPaymentBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppPaymentBindActivity_ViewBinding(AppPaymentBindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when the id is absent from the root or the view is not
    // of the named class; the quoted field name appears in that error.
    target.mBindBack = Utils.findRequiredViewAsType(source, R.id.mBindBack, "field 'mBindBack'", FrameLayout.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", EditText.class);
    target.mCheckNum = Utils.findRequiredViewAsType(source, R.id.mCheckNum, "field 'mCheckNum'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.mHint, "field 'mHint'", TextView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field 'mNext'", TextView.class);
    target.mNextBack = Utils.findRequiredViewAsType(source, R.id.mNextBack, "field 'mNextBack'", CardView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", FrameLayout.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.mBarTitle, "field 'mBarTitle'", TextView.class);
    target.mTool = Utils.findRequiredViewAsType(source, R.id.mTool, "field 'mTool'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AppPaymentBindActivity target = this.target;
    // unbind works once; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind hit the check above. The field nulling below
    // then lets the views be freed while the activity object lives on.
    this.target = null;

    target.mBindBack = null;
    target.mUnit = null;
    target.mNum = null;
    target.mCheckNum = null;
    target.mHint = null;
    target.mNext = null;
    target.mNextBack = null;
    target.mBack = null;
    target.mBarTitle = null;
    target.mTool = null;
  }
}
