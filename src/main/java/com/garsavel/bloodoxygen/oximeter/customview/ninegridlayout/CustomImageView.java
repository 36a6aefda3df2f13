package com.garsavel.bloodoxygen.oximeter.customview.ninegridlayout;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.garsavel.bloodoxygen.oximeter.R;

/**
 * One cell of NineGridlayout: loads its picture from a URL, skipping a reload of the same URL.
 */
public class CustomImageView extends AppCompatImageView {

    private String mUrl;

    public CustomImageView(Context context) {
        super(context);
    }

    public void setImageUrl(String url) {
        if (TextUtils.equals(url, mUrl) && getDrawable() != null) {
            return;
        }
        mUrl = url;
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.blood_ic_placeholder)
                .error(R.drawable.blood_ic_placeholder)
                .into(this);
    }
}
