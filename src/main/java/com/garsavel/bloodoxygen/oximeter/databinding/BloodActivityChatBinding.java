/*
 * Exposes the four views with ids in the blood_activity_chat layout as final fields: a ChatInput,
 * the toolbar, a SwipeRefreshLayout and a RecyclerView. It also provides static inflate and bind
 * factories that pass R.layout.blood_activity_chat to ViewDataBinding. Overloads without a
 * component forward to the deprecated ones with DataBindingUtil.getDefaultComponent(), so both
 * paths build the same binding.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.chat.ChatInput;

public abstract class BloodActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final ChatInput chatInput;

  @NonNull
  public final View inToolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChat;

  /**
   * Only subclasses call this, after locating every view. Each argument is stored as given, so
   * passing views in a different order would bind the wrong view to a field.
   */
  protected BloodActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatInput chatInput, View inToolbar, SwipeRefreshLayout refreshLayout, RecyclerView rvChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInput = chatInput;
    this.inToolbar = inToolbar;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
  }

  @NonNull
  public static BloodActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BloodActivityChatBinding>inflateInternal(inflater, R.layout.blood_activity_chat, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. The caller must add binding.getRoot() to a
   * container or use it as content.
   */
  @NonNull
  public static BloodActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BloodActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BloodActivityChatBinding>inflateInternal(inflater, R.layout.blood_activity_chat, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout with the default component instead of inflating a
   * new one.
   */
  public static BloodActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BloodActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (BloodActivityChatBinding)bind(component, view, R.layout.blood_activity_chat);
  }
}
