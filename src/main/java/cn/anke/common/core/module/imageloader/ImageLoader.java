/*
 * Turns an ImageConfig into one Glide request. display checks its inputs, starts from
 * Glide.with(context).load(url) and adds the placeholder and error drawables when their ids are
 * non-zero. It then adds either a circle crop or a centre crop with rounded corners, and the
 * circle wins when both are set.
 */
package cn.anke.common.core.module.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads images into views with Glide.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void display(Context context, ImageConfig config) {
        // A null context, config or target view returns silently and shows nothing.
        if (context == null || config == null || config.imageView == null) {
            return;
        }
        // Glide refuses loads for a destroyed activity.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(config.url);
        if (config.placeholder != 0) {
            builder = builder.placeholder(config.placeholder);
        }
        if (config.error != 0) {
            builder = builder.error(config.error);
        }
        if (config.circle) {
            builder = builder.circleCrop();
        } else if (config.roundCorner > 0) {
            // The centre crop runs before the rounding, so the corners are cut on the image that
            // fills the view. A radius of 0 or less means no rounding.
            builder = builder.transform(new CenterCrop(), new RoundedCorners(config.roundCorner));
        }
        builder.into(config.imageView);
    }
}
