/*
 * Connects AppDoctorDetailActivity's view fields to the views in its layout and releases them
 * again. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor looks up each id under the given root and assigns it to the matching field with that
 * field's type. unbind clears the back-reference first and then nulls each field.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.CircleImageView;
import com.veldelia.hkang.view.ExpandTextView;

public class AppDoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private AppDoctorDetailActivity target;

  public AppDoctorDetailActivity_ViewBinding(AppDoctorDetailActivity target) {
    // The window's content must already be set, or the lookups below find no views.
    this(target, target.getWindow().getDecorView());
  }

  public AppDoctorDetailActivity_ViewBinding(AppDoctorDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has the wrong type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", CircleImageView.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.mDoctorName, "field 'mDoctorName'", TextView.class);
    target.mDepart = Utils.findRequiredViewAsType(source, R.id.mDepart, "field 'mDepart'", TextView.class);
    target.mHospitalLevel = Utils.findRequiredViewAsType(source, R.id.mHospitalLevel, "field 'mHospitalLevel'", TextView.class);
    target.mHospital = Utils.findRequiredViewAsType(source, R.id.mHospital, "field 'mHospital'", TextView.class);
    target.mReply = Utils.findRequiredViewAsType(source, R.id.mReply, "field 'mReply'", TextView.class);
    target.mSolution = Utils.findRequiredViewAsType(source, R.id.mSolution, "field 'mSolution'", TextView.class);
    target.mGood = Utils.findRequiredViewAsType(source, R.id.mGood, "field 'mGood'", TextView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.mTagView, "field 'mTagView'", LinearLayout.class);
    target.mGoodAt = Utils.findRequiredViewAsType(source, R.id.mGoodAt, "field 'mGoodAt'", ExpandTextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.mDescription, "field 'mDescription'", ExpandTextView.class);
    target.mIntroView = Utils.findRequiredViewAsType(source, R.id.mIntroView, "field 'mIntroView'", LinearLayout.class);
    target.mEdu = Utils.findRequiredViewAsType(source, R.id.mEdu, "field 'mEdu'", ExpandTextView.class);
    target.mAchievement = Utils.findRequiredViewAsType(source, R.id.mAchievement, "field 'mAchievement'", TextView.class);
  }

  @Override
  public void unbind() {
    AppDoctorDetailActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local before the field is cleared, so the fields can still be
    // nulled below.
    this.target = null;

    target.mAvatar = null;
    target.mDoctorName = null;
    target.mDepart = null;
    target.mHospitalLevel = null;
    target.mHospital = null;
    target.mReply = null;
    target.mSolution = null;
    target.mGood = null;
    target.mTagView = null;
    target.mGoodAt = null;
    target.mDescription = null;
    target.mIntroView = null;
    target.mEdu = null;
    target.mAchievement = null;
  }
}
