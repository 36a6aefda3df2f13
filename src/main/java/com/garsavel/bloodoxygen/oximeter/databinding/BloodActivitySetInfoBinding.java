/*
 * Exposes the id-bearing views of blood_activity_set_info as public final fields, so screen code
 * can read and update them directly. These include two EditTexts (edtName and edtEmail), a
 * GenderView, several image views and the btnCommit TextView. The static inflate and bind
 * factories route the layout resource through ViewDataBinding, which builds the concrete binding.
 * That binding fills each field exactly once through the protected constructor, after which the
 * fields stay fixed to that view tree.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.gender_view.GenderView;

/**
 * Abstract; instances are obtained only through the factories, which return the concrete subclass.
 */
public abstract class BloodActivitySetInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ConstraintLayout constraintBirth;

  @NonNull
  public final ConstraintLayout constraintEmail;

  @NonNull
  public final ConstraintLayout constraintGender;

  @NonNull
  public final ConstraintLayout constraintName;

  @NonNull
  public final ConstraintLayout constraintPhoto;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  /**
   * A plain View, so callers cast it before using any type-specific API.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivEdit;

  /**
   * A GenderView even though its name starts with iv; it is not an ImageView.
   */
  @NonNull
  public final GenderView ivGender;

  @NonNull
  public final ImageView ivRightBirthArrow;

  @NonNull
  public final ImageView ivRightNameArrow;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvBirthKey;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvEmailKey;

  @NonNull
  public final TextView tvGenderKey;

  @NonNull
  public final TextView tvNameKey;

  /**
   * Twenty-one views arrive in a fixed order that the subclass must match. Many neighbours share a
   * type: six ConstraintLayouts, four ImageViews, seven TextViews and two EditTexts. A swap would
   * therefore compile but bind the wrong view.
   */
  protected BloodActivitySetInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCommit, ConstraintLayout clPage,
      ConstraintLayout constraintBirth, ConstraintLayout constraintEmail,
      ConstraintLayout constraintGender, ConstraintLayout constraintName,
      ConstraintLayout constraintPhoto, EditText edtEmail, EditText edtName, View inToolbar,
      ImageView ivEdit, GenderView ivGender, ImageView ivRightBirthArrow, ImageView ivRightNameArrow,
      ImageView ivUpload, TextView tvBirth, TextView tvBirthKey, TextView tvEmailError,
      TextView tvEmailKey, TextView tvGenderKey, TextView tvNameKey) {
    // The base class keeps the root and the local field count, which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.clPage = clPage;
    this.constraintBirth = constraintBirth;
    this.constraintEmail = constraintEmail;
    this.constraintGender = constraintGender;
    this.constraintName = constraintName;
    this.constraintPhoto = constraintPhoto;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.inToolbar = inToolbar;
    this.ivEdit = ivEdit;
    this.ivGender = ivGender;
    this.ivRightBirthArrow = ivRightBirthArrow;
    this.ivRightNameArrow = ivRightNameArrow;
    this.ivUpload = ivUpload;
    this.tvBirth = tvBirth;
    this.tvBirthKey = tvBirthKey;
    this.tvEmailError = tvEmailError;
    this.tvEmailKey = tvEmailKey;
    this.tvGenderKey = tvGenderKey;
    this.tvNameKey = tvNameKey;
  }

  /**
   * Default-component overload. It attaches to root only when attachToRoot is true; otherwise root
   * just supplies layout parameters.
   */
  @NonNull
  public static BloodActivitySetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that performs the inflation of R.layout.blood_activity_set_info.
   */
  @NonNull
  @Deprecated
  public static BloodActivitySetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivitySetInfoBinding>inflateInternal(inflater, R.layout.blood_activity_set_info, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent; it delegates to the component overload below.
   */
  @NonNull
  public static BloodActivitySetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the caller places the returned root.
   */
  @NonNull
  @Deprecated
  public static BloodActivitySetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BloodActivitySetInfoBinding>inflateInternal(inflater, R.layout.blood_activity_set_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static BloodActivitySetInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivitySetInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from blood_activity_set_info.
    return (BloodActivitySetInfoBinding)bind(component, view, R.layout.blood_activity_set_info);
  }
}
