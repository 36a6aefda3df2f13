package cn.anke.common.core.module.imageloader;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * What ImageLoader loads (a url, path, Uri or resource), into which view, and how.
 */
public class ImageConfig {

    Object url;
    ImageView imageView;
    int placeholder;
    int error;
    boolean circle;
    int roundCorner;

    private ImageConfig() {
    }

    public static class Builder {

        private final ImageConfig mConfig = new ImageConfig();

        public Builder url(Object url) {
            mConfig.url = url;
            return this;
        }

        public Builder into(ImageView imageView) {
            mConfig.imageView = imageView;
            return this;
        }

        public Builder placeholder(@DrawableRes int resId) {
            mConfig.placeholder = resId;
            return this;
        }

        public Builder error(@DrawableRes int resId) {
            mConfig.error = resId;
            return this;
        }

        /**
         * Crops the image to a circle.
         */
        public Builder setCircle() {
            mConfig.circle = true;
            return this;
        }

        /**
         * Rounds the corners with this radius, in px.
         */
        public Builder setRoundCorner(int radiusPx) {
            mConfig.roundCorner = radiusPx;
            return this;
        }

        public ImageConfig build() {
            return mConfig;
        }
    }
}
