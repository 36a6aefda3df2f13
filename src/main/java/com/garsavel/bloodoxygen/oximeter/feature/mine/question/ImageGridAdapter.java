/*
 * Binds a grid of image entries. An entry equal to the literal "add" shows the add drawable with
 * the delete button hidden. Every other entry is loaded as an image URL through ImageLoader, shows
 * the delete button and registers it as a child click, so deletions reach the owner's item-child
 * listener.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine.question;

import android.widget.ImageView;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;

import com.garsavel.bloodoxygen.oximeter.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // "add".equals is used so that a null entry goes to the URL branch instead of throwing.
        if ("add".equals(item)) {
            ((ImageView) helper.getView(R.id.iv_image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setImageResource(R.id.iv_image, R.drawable.blood_ic_add);
            helper.setGone(R.id.iv_delete, false);
        } else {
            ((ImageView) helper.getView(R.id.iv_image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setGone(R.id.iv_delete, true);
            helper.addOnClickListener(R.id.iv_delete);
            ImageLoader.getInstance().display(
                    mContext, new ImageConfig.Builder()
                            .url(item)
                            .into((ImageView) helper.getView(R.id.iv_image))
                            .build());
        }
    }
}
