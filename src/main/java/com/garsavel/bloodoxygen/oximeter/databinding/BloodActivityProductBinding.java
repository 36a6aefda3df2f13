/*
 * Gives typed access to the views of the blood_activity_product layout, including a BannerView and
 * four product description TextViews, plus inflate and bind factories. Inflating goes through
 * ViewDataBinding.inflateInternal with this layout id. Binding adopts a view already built from
 * the same layout, and missing components default to DataBindingUtil.getDefaultComponent().
 * BloodActivityProductBindingImpl supplies all nine views through the protected constructor.
 */
package com.garsavel.bloodoxygen.oximeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.BannerView;

public abstract class BloodActivityProductBinding extends ViewDataBinding {
    @NonNull
    public final BannerView banner;

    @NonNull
    public final View inToolbar;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final TextView tvProduct;

    @NonNull
    public final TextView tvProductDes1;

    @NonNull
    public final TextView tvProductDes2;

    @NonNull
    public final TextView tvProductDes3;

    @NonNull
    public final TextView tvProductTip;

    /**
     * The nine views come in alphabetical order of the field names. Seven of them are TextView, so
     * a swapped argument would compile and show text in the wrong view.
     */
    protected BloodActivityProductBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerView banner, View inToolbar, TextView tvCommit, TextView tvOldPrice, TextView tvProduct, TextView tvProductDes1, TextView tvProductDes2, TextView tvProductDes3, TextView tvProductTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.inToolbar = inToolbar;
        this.tvCommit = tvCommit;
        this.tvOldPrice = tvOldPrice;
        this.tvProduct = tvProduct;
        this.tvProductDes1 = tvProductDes1;
        this.tvProductDes2 = tvProductDes2;
        this.tvProductDes3 = tvProductDes3;
        this.tvProductTip = tvProductTip;
    }

    @NonNull
    public static BloodActivityProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root along with attachToRoot, so root can supply layout params even when the view
        // is not attached.
        return ViewDataBinding.<BloodActivityProductBinding>inflateInternal(inflater, R.layout.blood_activity_product, root, attachToRoot, component);
    }

    @NonNull
    public static BloodActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BloodActivityProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BloodActivityProductBinding>inflateInternal(inflater, R.layout.blood_activity_product, null, false, component);
    }

    public static BloodActivityProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodActivityProductBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view was inflated from blood_activity_product.
        return (BloodActivityProductBinding) bind(component, view, R.layout.blood_activity_product);
    }
}
