package com.garsavel.bloodoxygen.oximeter.feature.mainpage;

import android.widget.ImageView;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Lists family members and marks the one matching the logged-in user's mid.
 */
public class PopMemberAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public PopMemberAdapter(int layoutResId, List<UserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfo item) {
        if(item != null) {
            holder.setText(R.id.tv_name, item.getNick_name());
            ImageLoader.getInstance().display(mContext,
                    new ImageConfig.Builder()
                            .url(item.getAvatar())
                            .into((ImageView) holder.getView(R.id.iv_user))
                            .placeholder(item.getGender() == 2 ? R.drawable.blood_ic_default_user_women: R.drawable.blood_ic_default_user_man)
                            .error(item.getGender() == 2 ? R.drawable.blood_ic_default_user_women: R.drawable.blood_ic_default_user_man)
                            .setCircle()
                            .build());

            ImageView iv_check = holder.getView(R.id.iv_check);
            // Both branches set an icon, so a recycled row never keeps a stale check. The check
            // appears only when the mids are equal and a user is logged in.
            if(UserManager.getInstance().getUserInfo() != null &&  item.getMid().equals(UserManager.getInstance().getUserInfo().getMid())) {
                iv_check.setImageResource(R.drawable.blood_ic_checked);
            } else {
                iv_check.setImageResource(R.drawable.blood_ic_unselected);
            }
        }

    }
}
