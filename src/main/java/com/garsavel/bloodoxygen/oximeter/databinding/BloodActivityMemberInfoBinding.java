/*
 * Exposes the member details form in blood_activity_member_info as final fields: save button, name
 * field, GenderView, toolbar and birth text. It also offers static inflate and bind factories. The
 * short overloads add DataBindingUtil's default component and forward to the deprecated ones,
 * which call ViewDataBinding.inflateInternal or the base bind with that layout id. The toolbar is
 * held only as a plain View, so callers need their own lookup or cast to reach its children.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.gender_view.GenderView;

public abstract class BloodActivityMemberInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final GenderView gvGender;

  /**
   * Typed as View, so nothing about the toolbar's inner views is exposed through this binding.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final TextView tvBirth;

  /**
   * Takes the views already cast, in parameter order, and stores each unchanged.
   * BloodActivityMemberInfoBindingImpl passes 0 as the local field count.
   */
  protected BloodActivityMemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave,
      EditText edtName,
      GenderView gvGender,
      View inToolbar,
      TextView tvBirth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.edtName = edtName;
    this.gvGender = gvGender;
    this.inToolbar = inToolbar;
    this.tvBirth = tvBirth;
  }

  @NonNull
  public static BloodActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the current default component. attachToRoot decides whether root receives the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.blood_activity_member_info is the layout every inflate overload produces.
    return ViewDataBinding.<BloodActivityMemberInfoBinding>inflateInternal(inflater, R.layout.blood_activity_member_info, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<BloodActivityMemberInfoBinding>inflateInternal(inflater, R.layout.blood_activity_member_info, null, false, component);
  }

  public static BloodActivityMemberInfoBinding bind(@NonNull View view) {
    // Binds an existing view instead of creating one, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityMemberInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view comes from blood_activity_member_info.
    return (BloodActivityMemberInfoBinding)bind(component, view, R.layout.blood_activity_member_info);
  }
}
