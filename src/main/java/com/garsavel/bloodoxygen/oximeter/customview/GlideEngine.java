/*
 * Adapts EasyPhotos' ImageEngine interface to Glide, using one shared instance created on first
 * use.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos' image loader, backed by Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine sInstance;

    /**
     * Synchronized lazy creation, so concurrent first calls still share a single engine.
     */
    public static synchronized GlideEngine getInstance() {
        if (sInstance == null) {
            sInstance = new GlideEngine();
        }
        return sInstance;
    }

    private GlideEngine() {
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        // Glide.with(context) scopes the request to the lifetime of that context.
        Glide.with(context).load(uri).into(imageView);
    }
}
