/*
 * Gives typed access to sixteen views of the blood_activity_contact_us layout: six
 * ConstraintLayouts, one ImageView, four TextViews, and five views held as plain View, including
 * the toolbar. Static factories either inflate R.layout.blood_activity_contact_us or wrap an
 * existing root, each ending in ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * binding they create fills every field once, through the protected constructor.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ConstraintLayout constraintDevice;

  @NonNull
  public final ConstraintLayout constraintFacebook;

  @NonNull
  public final ConstraintLayout constraintGmail;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final ConstraintLayout constraintVersion;

  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGmail;

  @NonNull
  public final TextView tvVersion;

  /**
   * Four fields besides inToolbar share the plain View type. They differ only by name, so which
   * view each holds depends entirely on the order of the constructor arguments.
   */
  @NonNull
  public final View viewDevice;

  @NonNull
  public final View viewFacebook;

  @NonNull
  public final View viewGmail;

  @NonNull
  public final View viewVersion;

  /**
   * Takes sixteen view arguments in field order and stores each unchanged. Several share the
   * ConstraintLayout, TextView or View type, so a mix-up in the subclass would compile without
   * error and bind the wrong view.
   */
  protected BloodActivityContactUsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPage, ConstraintLayout constraintDevice,
      ConstraintLayout constraintFacebook, ConstraintLayout constraintGmail,
      ConstraintLayout constraintTop, ConstraintLayout constraintVersion, View inToolbar,
      ImageView ivLogo, TextView tvDevice, TextView tvFacebook, TextView tvGmail,
      TextView tvVersion, View viewDevice, View viewFacebook, View viewGmail, View viewVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPage = clPage;
    this.constraintDevice = constraintDevice;
    this.constraintFacebook = constraintFacebook;
    this.constraintGmail = constraintGmail;
    this.constraintTop = constraintTop;
    this.constraintVersion = constraintVersion;
    this.inToolbar = inToolbar;
    this.ivLogo = ivLogo;
    this.tvDevice = tvDevice;
    this.tvFacebook = tvFacebook;
    this.tvGmail = tvGmail;
    this.tvVersion = tvVersion;
    this.viewDevice = viewDevice;
    this.viewFacebook = viewFacebook;
    this.viewGmail = viewGmail;
    this.viewVersion = viewVersion;
  }

  /**
   * Uses parent for the new root's layout parameters. attachToRoot decides whether the root is
   * also added to parent.
   */
  @NonNull
  public static BloodActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivityContactUsBinding>inflateInternal(inflater, R.layout.blood_activity_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, so the returned root is detached and its layout
   * parameters from the layout file have no container to resolve against.
   */
  @Deprecated
  @NonNull
  public static BloodActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BloodActivityContactUsBinding>inflateInternal(inflater, R.layout.blood_activity_contact_us, null, false, component);
  }

  public static BloodActivityContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityContactUsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BloodActivityContactUsBinding)bind(component, view, R.layout.blood_activity_contact_us);
  }
}
