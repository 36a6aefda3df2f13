/*
 * Holds the two views of the blood_activity_location_tips layout, a toolbar view and a settings
 * TextView. It offers inflate and bind factories for that layout. Inflation always passes
 * R.layout.blood_activity_location_tips to ViewDataBinding.inflateInternal, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityLocationTipsBinding extends ViewDataBinding {
  @NonNull
  public final View inToolbar;

  /**
   * Typed as TextView, so a view with this id of any other class breaks the subclass cast.
   */
  @NonNull
  public final TextView tvSetting;

  /**
   * Both views are assigned only here. The toolbar comes first and the settings text second.
   */
  protected BloodActivityLocationTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inToolbar,
      TextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inToolbar = inToolbar;
    this.tvSetting = tvSetting;
  }

  @NonNull
  public static BloodActivityLocationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. attachToRoot true adds the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityLocationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivityLocationTipsBinding>inflateInternal(inflater, R.layout.blood_activity_location_tips, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityLocationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityLocationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result must be attached by the caller.
    return ViewDataBinding.<BloodActivityLocationTipsBinding>inflateInternal(inflater, R.layout.blood_activity_location_tips, null, false, component);
  }

  public static BloodActivityLocationTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityLocationTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding obtained for an existing view of this layout to this type.
    return (BloodActivityLocationTipsBinding)bind(component, view, R.layout.blood_activity_location_tips);
  }
}
