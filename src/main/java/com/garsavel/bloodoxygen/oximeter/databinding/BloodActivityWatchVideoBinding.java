/*
 * Gives typed access to the blood_activity_watch_video layout's VideoView and its included toolbar
 * view. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * bind returns the binding for a view that is already inflated.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;

public abstract class BloodActivityWatchVideoBinding extends ViewDataBinding {
    @NonNull
    public final View inToolbar;

    @NonNull
    public final VideoView videoView;

    /**
     * Keeps the two views in final fields, so a binding stays tied to the tree it was built from.
     */
    protected BloodActivityWatchVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, View inToolbar, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inToolbar = inToolbar;
        this.videoView = videoView;
    }

    @NonNull
    public static BloodActivityWatchVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which is the only difference from the deprecated
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityWatchVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated layout joins root right away.
        return ViewDataBinding.<BloodActivityWatchVideoBinding>inflateInternal(inflater, R.layout.blood_activity_watch_video, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivityWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates through the deprecated two-argument form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityWatchVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, leaving the caller to place the root.
        return ViewDataBinding.<BloodActivityWatchVideoBinding>inflateInternal(inflater, R.layout.blood_activity_watch_video, null, false, component);
    }

    public static BloodActivityWatchVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivityWatchVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for the watch video layout id on the given view.
        return (BloodActivityWatchVideoBinding) bind(component, view, R.layout.blood_activity_watch_video);
    }
}
