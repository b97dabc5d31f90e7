/*
 * Connects AppSelectDossierActivity's dossier list and add button fields to the layout views with
 * the same ids. The one-argument constructor searches from the decor view. unbind nulls both
 * fields and throws if it is called twice.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppSelectDossierActivity_ViewBinding implements Unbinder {
  private AppSelectDossierActivity target;

  public AppSelectDossierActivity_ViewBinding(AppSelectDossierActivity target) {
    // The window's decor view is used as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AppSelectDossierActivity_ViewBinding(AppSelectDossierActivity target, View source) {
    this.target = target;

    target.mDossiers = Utils.findRequiredViewAsType(source, R.id.mDossiers, "field 'mDossiers'", RecyclerView.class);
    target.mAddDossier = Utils.findRequiredViewAsType(source, R.id.mAddDossier, "field 'mAddDossier'", TextView.class);
  }

  @Override
  public void unbind() {
    AppSelectDossierActivity target = this.target;
    // The target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDossiers = null;
    target.mAddDossier = null;
  }
}
