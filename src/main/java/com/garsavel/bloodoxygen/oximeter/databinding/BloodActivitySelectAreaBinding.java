/*
 * Exposes the eight id-bearing views of blood_activity_select_area as public final fields for
 * screen code, among them a search EditText and a ListView. Static inflate and bind factories pass
 * the layout resource to ViewDataBinding. That base class creates the concrete binding, which
 * fills these fields once through the protected constructor.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivitySelectAreaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ListView lvArea;

  /**
   * Typed as ImageView despite its tv prefix, so TextView calls on it will not compile.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTag;

  /**
   * The parameter order must match the subclass's casts. tvOk and tvTag are both TextViews, and
   * tvBack and ivSearch are both ImageViews, so swapped arguments would still compile.
   */
  protected BloodActivitySelectAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clHeader, EditText edtSearch, ImageView ivSearch,
      LinearLayout llSearch, ListView lvArea, ImageView tvBack, TextView tvOk, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.edtSearch = edtSearch;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.lvArea = lvArea;
    this.tvBack = tvBack;
    this.tvOk = tvOk;
    this.tvTag = tvTag;
  }

  /**
   * Adds the tree to root only when attachToRoot is true; otherwise root, if non-null, just
   * supplies layout parameters.
   */
  @NonNull
  public static BloodActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that does the actual inflation of R.layout.blood_activity_select_area.
   */
  @NonNull
  @Deprecated
  public static BloodActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivitySelectAreaBinding>inflateInternal(inflater, R.layout.blood_activity_select_area, root, attachToRoot, component);
  }

  @NonNull
  public static BloodActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, leaving layout parameters and attachment to the
   * caller.
   */
  @NonNull
  @Deprecated
  public static BloodActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BloodActivitySelectAreaBinding>inflateInternal(inflater, R.layout.blood_activity_select_area, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static BloodActivitySelectAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivitySelectAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from blood_activity_select_area.
    return (BloodActivitySelectAreaBinding)bind(component, view, R.layout.blood_activity_select_area);
  }
}
