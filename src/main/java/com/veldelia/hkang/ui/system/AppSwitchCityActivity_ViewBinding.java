/*
 * Binds the screen's three views by id from a source view, the window's decor view by default,
 * into the activity's fields. unbind nulls those fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppSwitchCityActivity_ViewBinding implements Unbinder {
  private AppSwitchCityActivity target;

  public AppSwitchCityActivity_ViewBinding(AppSwitchCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSwitchCityActivity_ViewBinding(AppSwitchCityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // naming the field in its message.
    target.sKeyWord = Utils.findRequiredViewAsType(source, R.id.sKeyWord, "field 'sKeyWord'", AutoCompleteTextView.class);
    target.sAddressList = Utils.findRequiredViewAsType(source, R.id.sAddressList, "field 'sAddressList'", ListView.class);
    target.sCurrentCity = Utils.findRequiredViewAsType(source, R.id.sCurrentCity, "field 'sCurrentCity'", TextView.class);
  }

  @Override
  public void unbind() {
    AppSwitchCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sKeyWord = null;
    target.sAddressList = null;
    target.sCurrentCity = null;
  }
}
