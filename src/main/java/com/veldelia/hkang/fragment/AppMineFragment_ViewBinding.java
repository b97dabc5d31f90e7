/*
 * Copies 26 views out of a layout into fields of an AppMineFragment and later clears them. The
 * constructor resolves each field from its resource id, checks that the view has the declared
 * class, and assigns it straight into the fragment's package-visible fields. unbind() reverses
 * this and may run only once per instance: a second call throws. The fragment's view fields are
 * usable only between construction and unbind().
 */
package com.veldelia.hkang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.CircleImageView;
import com.bridador.base.widget.XGridView;
import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each instance serves exactly one fragment and one view tree; binding a new tree takes a new
 * instance.
 */
public class AppMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that null is how a repeated unbind() is
   * detected.
   */
  private AppMineFragment target;

  /**
   * Lookups run in field order and stop at the first failure, so a layout without any one of these
   * ids leaves the fragment partly bound with an exception.
   */
  public AppMineFragment_ViewBinding(AppMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so a wrong id or a view of another class fails
    // here, with the quoted field name in the message, instead of at first use.
    target.mNoticeHint = Utils.findRequiredViewAsType(source, R.id.mNoticeHint, "field 'mNoticeHint'", ImageView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.mNotice, "field 'mNotice'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.sAvatar = Utils.findRequiredViewAsType(source, R.id.sAvatar, "field 'sAvatar'", CircleImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.mLevel, "field 'mLevel'", TextView.class);
    target.mValidity = Utils.findRequiredViewAsType(source, R.id.mValidity, "field 'mValidity'", TextView.class);
    target.sHint = Utils.findRequiredViewAsType(source, R.id.sHint, "field 'sHint'", TextView.class);
    target.sVIP = Utils.findRequiredViewAsType(source, R.id.sVIP, "field 'sVIP'", ImageView.class);
    target.sEarnings = Utils.findRequiredViewAsType(source, R.id.sEarnings, "field 'sEarnings'", LinearLayout.class);
    target.sMineInfoLayout = Utils.findRequiredViewAsType(source, R.id.sMineInfoLayout, "field 'sMineInfoLayout'", RelativeLayout.class);
    target.sLogin = Utils.findRequiredViewAsType(source, R.id.sLogin, "field 'sLogin'", TextView.class);
    target.sLoginLayout = Utils.findRequiredViewAsType(source, R.id.sLoginLayout, "field 'sLoginLayout'", LinearLayout.class);
    // sInfoList must be the library's XGridView in the layout, not a plain GridView, or this cast
    // check fails.
    target.sInfoList = Utils.findRequiredViewAsType(source, R.id.sInfoList, "field 'sInfoList'", XGridView.class);
    // The pull-to-refresh container is bound like any other view; this code attaches no listener
    // to it.
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.mRenew = Utils.findRequiredViewAsType(source, R.id.mRenew, "field 'mRenew'", TextView.class);
    target.sAccount1 = Utils.findRequiredViewAsType(source, R.id.sAccount1, "field 'sAccount1'", TextView.class);
    target.sWithdraw1 = Utils.findRequiredViewAsType(source, R.id.sWithdraw1, "field 'sWithdraw1'", LinearLayout.class);
    target.sAccount2 = Utils.findRequiredViewAsType(source, R.id.sAccount2, "field 'sAccount2'", TextView.class);
    target.sWithdraw2 = Utils.findRequiredViewAsType(source, R.id.sWithdraw2, "field 'sWithdraw2'", LinearLayout.class);
    target.mEarnings1 = Utils.findRequiredViewAsType(source, R.id.mEarnings1, "field 'mEarnings1'", LinearLayout.class);
    target.sAccount3 = Utils.findRequiredViewAsType(source, R.id.sAccount3, "field 'sAccount3'", TextView.class);
    target.sAccount4 = Utils.findRequiredViewAsType(source, R.id.sAccount4, "field 'sAccount4'", TextView.class);
    target.sAccount5 = Utils.findRequiredViewAsType(source, R.id.sAccount5, "field 'sAccount5'", TextView.class);
    target.mEarnings2 = Utils.findRequiredViewAsType(source, R.id.mEarnings2, "field 'mEarnings2'", LinearLayout.class);
    target.mEarningsLayout = Utils.findRequiredViewAsType(source, R.id.mEarningsLayout, "field 'mEarningsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the clearing below run even though the field
    // itself is nulled before it.
    AppMineFragment target = this.target;
    // A second unbind() on the same instance ends here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound even if code later in this
    // method fails.
    this.target = null;

    // Afterwards the fragment holds no reference to the old view tree, so any use of these fields
    // after unbind() meets null.
    target.mNoticeHint = null;
    target.mNotice = null;
    target.mToolbar = null;
    target.sAvatar = null;
    target.mPhone = null;
    target.mLevel = null;
    target.mValidity = null;
    target.sHint = null;
    target.sVIP = null;
    target.sEarnings = null;
    target.sMineInfoLayout = null;
    target.sLogin = null;
    target.sLoginLayout = null;
    target.sInfoList = null;
    target.sRefreshLayout = null;
    target.mRenew = null;
    target.sAccount1 = null;
    target.sWithdraw1 = null;
    target.sAccount2 = null;
    target.sWithdraw2 = null;
    target.mEarnings1 = null;
    target.sAccount3 = null;
    target.sAccount4 = null;
    target.sAccount5 = null;
    target.mEarnings2 = null;
    target.mEarningsLayout = null;
  }
}
