/*
 * Exposes the views of the blood_activity_login layout as final fields and offers static factories
 * that return a binding for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.blood_activity_login, and each bind overload ends
 * in the base bind with the same id. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated forms. The fields are set
 * once, by the protected constructor, from views the subclass has already located and cast.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final ImageView ivKeepLoginExit;

  @NonNull
  public final ImageView ivLoginType;

  @NonNull
  public final LinearLayout llChangeType;

  @NonNull
  public final LinearLayout llSelectArea;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvEmailErrorTag;

  @NonNull
  public final TextView tvLoginText;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvPhoneTag;

  @NonNull
  public final TextView tvSignIn;

  /**
   * The caller passes in views it has already found and typed, and each is stored unchanged.
   * _localFieldCount goes straight to ViewDataBinding; BloodActivityLoginBindingImpl passes 0
   * because it observes no fields.
   */
  protected BloodActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtEmail,
      ImageView ivKeepLoginExit,
      ImageView ivLoginType,
      LinearLayout llChangeType,
      LinearLayout llSelectArea,
      TextView tvArea,
      TextView tvEmailErrorTag,
      TextView tvLoginText,
      TextView tvPhoneCode,
      TextView tvPhoneTag,
      TextView tvSignIn) {
    super(_bindingComponent, _root, _localFieldCount);
    // Field order here matches the parameter list, so a subclass must pass views in this order and
    // not in the order of their slots.
    this.edtEmail = edtEmail;
    this.ivKeepLoginExit = ivKeepLoginExit;
    this.ivLoginType = ivLoginType;
    this.llChangeType = llChangeType;
    this.llSelectArea = llSelectArea;
    this.tvArea = tvArea;
    this.tvEmailErrorTag = tvEmailErrorTag;
    this.tvLoginText = tvLoginText;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPhoneTag = tvPhoneTag;
    this.tvSignIn = tvSignIn;
  }

  @NonNull
  public static BloodActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's current default component. attachToRoot true adds the
    // inflated view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, and the layout id decides which layout is inflated.
    // The type argument fixes the static type of the binding that is returned.
    return ViewDataBinding.<BloodActivityLoginBinding>inflateInternal(inflater, R.layout.blood_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so it goes through the null-parent,
    // attachToRoot-false overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view stays detached and the caller must
    // add getRoot() to a hierarchy.
    return ViewDataBinding.<BloodActivityLoginBinding>inflateInternal(inflater, R.layout.blood_activity_login, null, false, component);
  }

  public static BloodActivityLoginBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new one, again using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view was inflated from blood_activity_login, so that the base bind
    // yields this type for that layout id.
    return (BloodActivityLoginBinding)bind(component, view, R.layout.blood_activity_login);
  }
}
