/*
 * Gives typed access to seven views of blood_dialog_score: three ImageViews, a RatingBar from the
 * app's customview package and three TextViews. Each inflate and bind overload sends the layout id
 * to ViewDataBinding. The protected constructor is the single place the final fields are set.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.RatingBar;

public abstract class BloodDialogScoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvScoreTips;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters are alphabetical by field name (ivArrow, ivClose, ivScore, ratingBar, tvCommit,
   * tvScoreTips, tvTips). Subclasses must follow this order, because arguments of the same type
   * swap without a compile error.
   */
  protected BloodDialogScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow,
      ImageView ivClose,
      ImageView ivScore,
      RatingBar ratingBar,
      TextView tvCommit,
      TextView tvScoreTips,
      TextView tvTips) {
    // The count passed up decides how many observable fields the base class listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivScore = ivScore;
    this.ratingBar = ratingBar;
    this.tvCommit = tvCommit;
    this.tvScoreTips = tvScoreTips;
    this.tvTips = tvTips;
  }

  @NonNull
  public static BloodDialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. attachToRoot decides whether root becomes the parent or only
    // provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id, parent, attach flag and component to inflateInternal.
    return ViewDataBinding.<BloodDialogScoreBinding>inflateInternal(inflater, R.layout.blood_dialog_score, root, attachToRoot, component);
  }

  @NonNull
  public static BloodDialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation without a parent, so layout_ attributes on the root are not applied until the view
    // is placed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodDialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parented form with null and false fixed in.
    return ViewDataBinding.<BloodDialogScoreBinding>inflateInternal(inflater, R.layout.blood_dialog_score, null, false, component);
  }

  public static BloodDialogScoreBinding bind(@NonNull View view) {
    // Expects the root view of an inflated blood_dialog_score.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodDialogScoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned by the base bind.
    return (BloodDialogScoreBinding)bind(component, view, R.layout.blood_dialog_score);
  }
}
