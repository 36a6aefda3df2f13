package com.garsavel.bloodoxygen.oximeter.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

/**
 * Addresses packaged images by URI, so loaders that take a URL can show them.
 */
public class WebpUtils {

    /** Returns android.resource://package/type/name for a drawable resource. */
    public static String imageTranslateUri(Context context, int resId) {
        Resources res = context.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(resId)
                + "/" + res.getResourceTypeName(resId) + "/" + res.getResourceEntryName(resId);
    }
}
