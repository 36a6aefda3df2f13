/*
 * Abstract data-binding class for blood_activity_bluetooth_result that exposes nine views as final
 * fields: two ConstraintLayout containers, constraintError and constraintSuccess, six TextViews
 * and the inToolbar View. The protected constructor takes the views in the same alphabetical order
 * as the fields and stores them unchanged, so a subclass must reorder what it finds to fit. The
 * static inflate overloads route to ViewDataBinding.inflateInternal with
 * R.layout.blood_activity_bluetooth_result and the bind overloads to ViewDataBinding.bind. Both
 * fill in the default component when none is given.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityBluetoothResultBinding extends ViewDataBinding {
  /**
   * Typed as ConstraintLayout, so the view with this id must be one, or the subclass cast fails.
   */
  @NonNull
  public final ConstraintLayout constraintError;

  @NonNull
  public final ConstraintLayout constraintSuccess;

  /**
   * Plain View, not a nested binding, so its children are not reached through this class.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final TextView tvAbnormalCause;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvTurn;

  /**
   * Parameter order follows the field names, not the order of the views in the layout; a subclass
   * that swaps two TextView arguments still compiles.
   */
  protected BloodActivityBluetoothResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintError,
      ConstraintLayout constraintSuccess,
      View inToolbar,
      TextView tvAbnormalCause,
      TextView tvAgain,
      TextView tvErrorCode,
      TextView tvFeedback,
      TextView tvSolution,
      TextView tvTurn) {
    // _localFieldCount is passed through unchanged; the subclass here passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintError = constraintError;
    this.constraintSuccess = constraintSuccess;
    this.inToolbar = inToolbar;
    this.tvAbnormalCause = tvAbnormalCause;
    this.tvAgain = tvAgain;
    this.tvErrorCode = tvErrorCode;
    this.tvFeedback = tvFeedback;
    this.tvSolution = tvSolution;
    this.tvTurn = tvTurn;
  }

  @NonNull
  public static BloodActivityBluetoothResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityBluetoothResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegation target of the three-argument inflate, which supplies the default component.
    return ViewDataBinding.<BloodActivityBluetoothResultBinding>inflateInternal(inflater, R.layout.blood_activity_bluetooth_result, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivityBluetoothResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityBluetoothResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root with no parent, so the caller is responsible for attaching it.
    return ViewDataBinding.<BloodActivityBluetoothResultBinding>inflateInternal(inflater, R.layout.blood_activity_bluetooth_result, null, false, component);
  }

  public static BloodActivityBluetoothResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityBluetoothResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout to this type; a binding of another
    // type fails the cast.
    return (BloodActivityBluetoothResultBinding)bind(component, view, R.layout.blood_activity_bluetooth_result);
  }
}
