/*
 * Gives callers direct references to three views of blood_layout_chat_input as final fields set
 * once in the constructor. The generated subclass extracts those views from its mapped array and
 * passes them in alphabetical field order. Views are obtained either by inflating the layout
 * resource through one of the inflate overloads or by wrapping an already inflated tree with bind.
 * Overloads lacking a component supply DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

/**
 * Typed handle on the views of R.layout.blood_layout_chat_input: picture icon, text box and send button.
 */
public abstract class BloodLayoutChatInputBinding extends ViewDataBinding {
  /**
   * Callers read the typed text from this reference; the binding attaches no listener or two-way
   * binding to it.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvSend;

  /**
   * The argument order etInput, ivPicture, tvSend is alphabetical, and the subclass must match it
   * when passing mapped views.
   */
  protected BloodLayoutChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, ImageView ivPicture, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivPicture = ivPicture;
    this.tvSend = tvSend;
  }

  @NonNull
  public static BloodLayoutChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form is the usual entry point, for example from an adapter or a fragment
    // that supplies the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodLayoutChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false applies the parent's layout params without adding
    // the view, which lets the caller attach it later.
    return ViewDataBinding.<BloodLayoutChatInputBinding>inflateInternal(inflater, R.layout.blood_layout_chat_input, root, attachToRoot, component);
  }

  @NonNull
  public static BloodLayoutChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodLayoutChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params declared on the root view are not applied until it is added to
    // a container.
    return ViewDataBinding.<BloodLayoutChatInputBinding>inflateInternal(inflater, R.layout.blood_layout_chat_input, null, false, component);
  }

  public static BloodLayoutChatInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodLayoutChatInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base class result to this binding type using the layout id.
    return (BloodLayoutChatInputBinding)bind(component, view, R.layout.blood_layout_chat_input);
  }
}
