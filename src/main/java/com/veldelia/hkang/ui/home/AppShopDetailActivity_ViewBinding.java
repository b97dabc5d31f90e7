/*
 * Looks up views of AppShopDetailActivity by id, from its decor view or from a supplied root, and
 * stores them in that class's fields, with no click handlers attached. unbind nulls the same
 * fields and can run only once.
 */
package com.veldelia.hkang.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.hkang.R;

public class AppShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null here means the bindings were already released.
   */
  private AppShopDetailActivity target;

  public AppShopDetailActivity_ViewBinding(AppShopDetailActivity target) {
    // The decor view root requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field takes the view whose id has the same name. A missing id or a view of the wrong
   * class throws at bind time, with the field named in the message.
   */
  public AppShopDetailActivity_ViewBinding(AppShopDetailActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tv_xl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tv_xl'", TextView.class);
    target.tv_yhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
    target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    target.tv_qjd = Utils.findRequiredViewAsType(source, R.id.tv_qjd, "field 'tv_qjd'", TextView.class);
    target.mGain = Utils.findRequiredViewAsType(source, R.id.mGain, "field 'mGain'", TextView.class);
    target.tv_qjd1 = Utils.findRequiredViewAsType(source, R.id.tv_qjd1, "field 'tv_qjd1'", TextView.class);
    target.img_dp = Utils.findRequiredViewAsType(source, R.id.img_dp, "field 'img_dp'", SimpleDraweeView.class);
    target.rlQuan = Utils.findRequiredViewAsType(source, R.id.rlQuan, "field 'rlQuan'", RelativeLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
    target.sImgWeb = Utils.findRequiredViewAsType(source, R.id.sImgWeb, "field 'sImgWeb'", WebView.class);
    target.sImgLayout = Utils.findRequiredViewAsType(source, R.id.sImgLayout, "field 'sImgLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppShopDetailActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity stops referencing its views; there are no
    // listeners to remove here.
    target.banner = null;
    target.tvName = null;
    target.tv1 = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.line = null;
    target.line1 = null;
    target.tv_xl = null;
    target.tv_yhq = null;
    target.tv_dz = null;
    target.tv_qjd = null;
    target.mGain = null;
    target.tv_qjd1 = null;
    target.img_dp = null;
    target.rlQuan = null;
    target.llShop = null;
    target.sImgWeb = null;
    target.sImgLayout = null;
  }
}
