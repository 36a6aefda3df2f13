/*
 * Declares typed references to the views of the blood_fragment_mine layout, each set once by the
 * protected constructor. It also provides static inflate and bind entry points. inflate builds the
 * view tree from that layout and returns its binding, while bind wraps an existing root view. The
 * shorter overloads supply DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodFragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintMessage;

  @NonNull
  public final ConstraintLayout constraintMine;

  @NonNull
  public final ConstraintLayout constraintQuestion;

  @NonNull
  public final ImageView ivAddMember;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMyQuestion;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Typed as TextView despite its name, so only TextView methods apply.
   */
  @NonNull
  public final TextView ivSign;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final RecyclerView rvMine;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMyQuestion;

  @NonNull
  public final TextView tvQuestionAsk;

  @NonNull
  public final TextView tvQuestionTip;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserCode;

  @NonNull
  public final TextView tvUsername;

  /**
   * viewLine and viewTop are plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * A subclass must pass the views in exactly this parameter order, or views land in the wrong
   * fields. _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
   */
  protected BloodFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintMessage, ConstraintLayout constraintMine,
      ConstraintLayout constraintQuestion, ImageView ivAddMember, ImageView ivArrow,
      ImageView ivMyQuestion, ImageView ivReminder, ImageView ivSetting, TextView ivSign,
      ImageView ivUser, RecyclerView rvMine, TextView tvAddMember, TextView tvCount,
      TextView tvMyQuestion, TextView tvQuestionAsk, TextView tvQuestionTip, TextView tvReminder,
      TextView tvSetting, TextView tvTips, TextView tvUserCode, TextView tvUsername, View viewLine,
      View viewTop) {
    // The super call must come first. Every field is final and is assigned exactly once below.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMessage = constraintMessage;
    this.constraintMine = constraintMine;
    this.constraintQuestion = constraintQuestion;
    this.ivAddMember = ivAddMember;
    this.ivArrow = ivArrow;
    this.ivMyQuestion = ivMyQuestion;
    this.ivReminder = ivReminder;
    this.ivSetting = ivSetting;
    this.ivSign = ivSign;
    this.ivUser = ivUser;
    this.rvMine = rvMine;
    this.tvAddMember = tvAddMember;
    this.tvCount = tvCount;
    this.tvMyQuestion = tvMyQuestion;
    this.tvQuestionAsk = tvQuestionAsk;
    this.tvQuestionTip = tvQuestionTip;
    this.tvReminder = tvReminder;
    this.tvSetting = tvSetting;
    this.tvTips = tvTips;
    this.tvUserCode = tvUserCode;
    this.tvUsername = tvUsername;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @NonNull
  public static BloodFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.blood_fragment_mine. When attachToRoot is false, root only provides layout
    // parameters and the new view is not added to it.
    return ViewDataBinding.<BloodFragmentMineBinding>inflateInternal(inflater, R.layout.blood_fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static BloodFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the root view has no parent layout parameters.
    return ViewDataBinding.<BloodFragmentMineBinding>inflateInternal(inflater, R.layout.blood_fragment_mine, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated blood_fragment_mine layout.
   */
  public static BloodFragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodFragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding created for this layout id is of this type.
    return (BloodFragmentMineBinding)bind(component, view, R.layout.blood_fragment_mine);
  }
}
