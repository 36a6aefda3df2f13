/*
 * Gives typed access to the views of the blood_activity_feedback layout: a commit TextView, three
 * EditTexts, a toolbar view, a RecyclerView and three more TextViews. Two inflate paths (with or
 * without a parent) and one bind path each exist in a deprecated form that takes an explicit
 * component. The shorter forms pass DataBindingUtil.getDefaultComponent(). Every inflate reaches
 * ViewDataBinding.inflateInternal with R.layout.blood_activity_feedback, and the constructor only
 * stores what the subclass hands it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityFeedbackBinding extends ViewDataBinding {
  /**
   * Typed as TextView, not Button, so the layout view with this id must be a TextView or one of
   * its subclasses.
   */
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final EditText edtOrder;

  @NonNull
  public final View inToolbar;

  /**
   * Typed as RecyclerView, which needs its own layout manager and adapter set elsewhere before it
   * shows items.
   */
  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOrderError;

  /**
   * The nine view parameters run in field-name order (btnCommit first, tvOrderError last), and
   * each must match its slot in the subclass.
   */
  protected BloodActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCommit,
      EditText edtEmail,
      EditText edtFeedback,
      EditText edtOrder,
      View inToolbar,
      RecyclerView rvImg,
      TextView tvEmailError,
      TextView tvNumber,
      TextView tvOrderError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.edtEmail = edtEmail;
    this.edtFeedback = edtFeedback;
    this.edtOrder = edtOrder;
    this.inToolbar = inToolbar;
    this.rvImg = rvImg;
    this.tvEmailError = tvEmailError;
    this.tvNumber = tvNumber;
    this.tvOrderError = tvOrderError;
  }

  @NonNull
  public static BloodActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chooses the default component and forwards to the full overload. attachToRoot true adds the
    // tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivityFeedbackBinding>inflateInternal(inflater, R.layout.blood_activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<BloodActivityFeedbackBinding>inflateInternal(inflater, R.layout.blood_activity_feedback, null, false, component);
  }

  public static BloodActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding for an existing view of this layout to this type.
    return (BloodActivityFeedbackBinding)bind(component, view, R.layout.blood_activity_feedback);
  }
}
