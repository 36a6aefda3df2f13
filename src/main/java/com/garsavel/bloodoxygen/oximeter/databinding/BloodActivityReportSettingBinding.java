/*
 * Exposes each id-bearing view of the blood_activity_report_setting layout as a public final
 * field, such as edtName, gvGender, tvFromDate, tvEndDate and btnGenerateReport, so screen code
 * can reach them without findViewById lookups. Instances come only from the static inflate and
 * bind factories, which pass the layout resource to ViewDataBinding. That base class creates the
 * concrete subclass, which fills every field once through the protected constructor. No field is
 * ever reassigned, so a binding stays tied to the one view tree it was built from.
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
 * Abstract, so callers hold this type while a subclass supplies the actual views; instances are
 * obtained only through the static factories below.
 */
public abstract class BloodActivityReportSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGenerateReport;

  @NonNull
  public final ConstraintLayout chooseExportData;

  @NonNull
  public final ConstraintLayout chooseExportDate;

  @NonNull
  public final ConstraintLayout constraintBirth;

  @NonNull
  public final ConstraintLayout constraintGender;

  @NonNull
  public final ConstraintLayout constraintName;

  @NonNull
  public final EditText edtName;

  /**
   * Typed as the app's own GenderView rather than a platform widget.
   */
  @NonNull
  public final GenderView gvGender;

  /**
   * Held as a plain View rather than a specific widget, so callers must cast it before using any
   * type-specific API.
   */
  @NonNull
  public final View inToolbar;

  @NonNull
  public final ImageView ivRightBirthArrow;

  /**
   * Also a plain View that carries no widget type.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvAverageHeartRate;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvBirthKey;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvGenderKey;

  @NonNull
  public final TextView tvMaximumHeartRate;

  @NonNull
  public final TextView tvMinimumHeartRate;

  @NonNull
  public final TextView tvNameKey;

  @NonNull
  public final TextView tvTagChooseExportData;

  @NonNull
  public final TextView tvTagChooseExportDate;

  @NonNull
  public final TextView tvTagEndDate;

  @NonNull
  public final TextView tvTagFromDate;

  @NonNull
  public final TextView tvTips;

  /**
   * Receives every view already looked up by the subclass. The parameter order must match the
   * order in which the subclass passes its slots, because many neighbours share a type, such as
   * the run of TextViews. Swapped arguments would still compile but would bind the wrong views.
   */
  protected BloodActivityReportSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGenerateReport, ConstraintLayout chooseExportData,
      ConstraintLayout chooseExportDate, ConstraintLayout constraintBirth,
      ConstraintLayout constraintGender, ConstraintLayout constraintName, EditText edtName,
      GenderView gvGender, View inToolbar, ImageView ivRightBirthArrow, View space,
      TextView tvAverageHeartRate, TextView tvBirth, TextView tvBirthKey, TextView tvBloodOxygen,
      TextView tvEndDate, TextView tvFromDate, TextView tvGenderKey, TextView tvMaximumHeartRate,
      TextView tvMinimumHeartRate, TextView tvNameKey, TextView tvTagChooseExportData,
      TextView tvTagChooseExportDate, TextView tvTagEndDate, TextView tvTagFromDate,
      TextView tvTips) {
    // The base class keeps the root view and the count of observed local fields, which the
    // subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerateReport = btnGenerateReport;
    this.chooseExportData = chooseExportData;
    this.chooseExportDate = chooseExportDate;
    this.constraintBirth = constraintBirth;
    this.constraintGender = constraintGender;
    this.constraintName = constraintName;
    this.edtName = edtName;
    this.gvGender = gvGender;
    this.inToolbar = inToolbar;
    this.ivRightBirthArrow = ivRightBirthArrow;
    this.space = space;
    this.tvAverageHeartRate = tvAverageHeartRate;
    this.tvBirth = tvBirth;
    this.tvBirthKey = tvBirthKey;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvEndDate = tvEndDate;
    this.tvFromDate = tvFromDate;
    this.tvGenderKey = tvGenderKey;
    this.tvMaximumHeartRate = tvMaximumHeartRate;
    this.tvMinimumHeartRate = tvMinimumHeartRate;
    this.tvNameKey = tvNameKey;
    this.tvTagChooseExportData = tvTagChooseExportData;
    this.tvTagChooseExportDate = tvTagChooseExportDate;
    this.tvTagEndDate = tvTagEndDate;
    this.tvTagFromDate = tvTagFromDate;
    this.tvTips = tvTips;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated tree is added to
   * root; otherwise root, if given, only supplies layout parameters.
   */
  @NonNull
  public static BloodActivityReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it does the actual inflation of R.layout.blood_activity_report_setting
   * through inflateInternal and returns the binding built for that layout.
   */
  @NonNull
  @Deprecated
  public static BloodActivityReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivityReportSettingBinding>inflateInternal(inflater, R.layout.blood_activity_report_setting, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent, for example as an activity's content view; it delegates to the
   * component overload below.
   */
  @NonNull
  public static BloodActivityReportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the root gets no layout parameters from a
   * parent and the caller must attach it.
   */
  @NonNull
  @Deprecated
  public static BloodActivityReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BloodActivityReportSettingBinding>inflateInternal(inflater, R.layout.blood_activity_report_setting, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static BloodActivityReportSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityReportSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call resolves a binding for the given layout id. The cast assumes the view
    // really was inflated from blood_activity_report_setting.
    return (BloodActivityReportSettingBinding)bind(component, view, R.layout.blood_activity_report_setting);
  }
}
