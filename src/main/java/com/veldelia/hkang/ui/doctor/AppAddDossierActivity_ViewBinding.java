/*
 * Binds the five form views of AppAddDossierActivity to its fields and clears them again. The
 * one-argument constructor searches from the activity's window decor view. Each lookup must find a
 * view of the stated type, or ButterKnife's Utils throws an error that names the field. unbind()
 * nulls the fields once.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppAddDossierActivity_ViewBinding implements Unbinder {
  private AppAddDossierActivity target;

  public AppAddDossierActivity_ViewBinding(AppAddDossierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppAddDossierActivity_ViewBinding(AppAddDossierActivity target, View source) {
    this.target = target;

    target.mBirth = Utils.findRequiredViewAsType(source, R.id.mBirth, "field 'mBirth'", TextView.class);
    target.mRelation = Utils.findRequiredViewAsType(source, R.id.mRelation, "field 'mRelation'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", EditText.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.mGender, "field 'mGender'", TextView.class);
    target.mCreateDossier = Utils.findRequiredViewAsType(source, R.id.mCreateDossier, "field 'mCreateDossier'", TextView.class);
  }

  @Override
  public void unbind() {
    AppAddDossierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of clearing twice.
    this.target = null;

    target.mBirth = null;
    target.mRelation = null;
    target.mName = null;
    target.mGender = null;
    target.mCreateDossier = null;
  }
}
