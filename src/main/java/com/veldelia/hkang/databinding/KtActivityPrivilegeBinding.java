package com.veldelia.hkang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.HomeTabLayout;

/**
 * Data binding class for R.layout.kt_activity_privilege. It exposes the views that carry ids: a
 * tab strip and a ViewPager2.
 */
public abstract class KtActivityPrivilegeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 mPager;

  @NonNull
  public final HomeTabLayout mTabLayout;

  protected KtActivityPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 mPager, HomeTabLayout mTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPager = mPager;
    this.mTabLayout = mTabLayout;
  }

  /**
   * Uses the default binding component set through DataBindingUtil.
   */
  @NonNull
  public static KtActivityPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtActivityPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and casts the result. A layout without a matching
    // binding would fail here.
    return ViewDataBinding.<KtActivityPrivilegeBinding>inflateInternal(inflater, R.layout.kt_activity_privilege, root, attachToRoot, component);
  }

  @NonNull
  public static KtActivityPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtActivityPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<KtActivityPrivilegeBinding>inflateInternal(inflater, R.layout.kt_activity_privilege, null, false, component);
  }

  public static KtActivityPrivilegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This strategy is not recommended by the Android Developers Documentation because
   * it can lead to less efficient View interactions than using findViewById. That said, if you
   * have an explicit need for this and analyzed the performance impact, you can generate a
   * non-static variant of this by using {@code bind(Object, View)}{@code bindingComponent=...}
   * build option in your module's {@code dataBinding} block. For example:
   * <br><br>
   * <pre>
   *   android {
   *     ...
   *     buildFeatures {
   *       dataBinding bindingComponent=MyDatabindingComponent
   *     }
   *   }
   *   class MyDatabindingComponent implements DataBindingComponent {
   *     public StaticUtils getStaticUtils() {
   *       return new StaticUtils();
   *     }
   *   }
   * </pre>
   * <br><br>
   * That way, this method will default to {@code bind(View, DataBindingComponent)} instead of
   * calling {@code getStaticUtils()} internally, giving you more direct control over your
   * instance generation.
   */
  @Deprecated
  public static KtActivityPrivilegeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from kt_activity_privilege. bind checks the
    // layout's tag and throws for another layout.
    return (KtActivityPrivilegeBinding)bind(component, view, R.layout.kt_activity_privilege);
  }
}
