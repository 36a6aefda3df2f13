/*
 * Builds the picker's style objects once, in the constructor, from two colour resources. The dark
 * colour fills the status, title, navigation and bottom bars, and white is used for text on them.
 * The picture style and the crop style are built separately, so the crop screen matches the
 * picker. Both getters return these same objects.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.garsavel.bloodoxygen.oximeter.R;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;

/**
 * The chat picture picker's look: dark bars in the WeChat manner, with the library's WeChat
 * check marks, send button and original-image switch.
 */
public class PictureStyle {

    /**
     * Fixed once the constructor ends. Each getter hands out the same object, so a caller that
     * changes a returned style changes it for every later user of this instance.
     */
    private final PictureParameterStyle mPictureParameterStyle;
    private final PictureCropParameterStyle mCropParameterStyle;

    public PictureStyle(Context context) {
        // These two resource colours drive every bar and every piece of bar text below. Changing a
        // resource therefore restyles the picker and the crop screen together.
        int dark = ContextCompat.getColor(context, R.color.picture_color_grey);
        int white = ContextCompat.getColor(context, R.color.picture_color_white);

        PictureParameterStyle style = new PictureParameterStyle();
        style.isChangeStatusBarFontColor = false;
        style.isOpenCompletedNumStyle = false;
        style.isOpenCheckNumStyle = true;
        style.pictureStatusBarColor = dark;
        style.pictureTitleBarBackgroundColor = dark;
        style.pictureNavBarColor = dark;
        style.pictureBottomBgColor = dark;
        style.picturePreviewBottomBgColor = dark;
        style.pictureTitleTextColor = white;
        style.pictureOriginalFontColor = white;
        style.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        style.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        style.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        style.pictureLeftBackIcon = R.drawable.picture_icon_close;
        style.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        style.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        style.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        style.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        style.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        style.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle = style;

        // The crop screen gets its own style object, with the same dark bars and white title, so
        // it looks like the picker.
        PictureCropParameterStyle crop = new PictureCropParameterStyle();
        crop.isChangeStatusBarFontColor = false;
        crop.cropTitleBarBackgroundColor = dark;
        crop.cropStatusBarColorPrimaryDark = dark;
        crop.cropNavBarColor = dark;
        crop.cropTitleColor = white;
        mCropParameterStyle = crop;
    }

    public PictureParameterStyle getmPictureParameterStyle() {
        return mPictureParameterStyle;
    }

    public PictureCropParameterStyle getmCropParameterStyle() {
        return mCropParameterStyle;
    }
}
