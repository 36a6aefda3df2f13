/*
 * Binds UserInfo members into swipeable list rows. The first row cannot be swiped, and each row
 * shows a name, a circular avatar, a highlight when it is the current member, and the member's
 * latest reading or dashes. Taps on the content and right views go to whatever item-child click
 * listener the hosting screen sets on this adapter.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.Date;
import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    /**
     * The row layout is chosen by the caller through layoutResId, and the data list is handed
     * straight to BaseQuickAdapter.
     */
    public MemberAdapter(int layoutResId, @Nullable List<UserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        // Set on every bind, so a reused row view can be swiped again for other members.
        boolean canSwipe = helper.getLayoutPosition() != 0;
        ((EasySwipeMenuLayout) helper.getView(R.id.menu)).setCanLeftSwipe(canSwipe);
        ((EasySwipeMenuLayout) helper.getView(R.id.menu)).setCanRightSwipe(canSwipe);
        // Registers both views so that the host's child click listener receives them along with
        // the row position.
        helper.addOnClickListener(R.id.content)
                .addOnClickListener(R.id.right);
        // Logged-out users see the guest label on every row instead of nicknames.
        if (UserManager.getInstance().isLogin()) {
            helper.setText(R.id.tv_username, item.getNick_name());
        } else {
            helper.setText(R.id.tv_username, mContext.getString(R.string.blood_text_guest));
        }
        //头像
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .url(item.getAvatar())
                .into(helper.getView(R.id.iv_member))
                .placeholder(item.getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                .error(item.getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                .setCircle()
                .build());
        // The background is set in both branches so that a recycled view does not keep another
        // member's highlight.
        if (UserManager.getInstance().isSameMember(item)) {
            helper.setBackgroundColor(R.id.content, mContext.getColor(R.color.blood_color_ddecf8));
        } else {
            helper.setBackgroundColor(R.id.content, Color.WHITE);
        }
        // Readings are shown only when a record with a non-empty ctime exists. If the ctime cannot
        // be parsed, the time text is cleared.
        if (item.getMember_record() != null
                && !TextUtils.isEmpty(item.getMember_record().getCtime())) {
            //日期
            Date date = TimeUtils.string2Date(item.getMember_record().getCtime(), Constant.DEFAULT_FORMAT);
            if (date != null) {
                helper.setText(R.id.tv_member_time, Constant.DATE_FORMAT_ENG.format(date));
            } else {
                helper.setText(R.id.tv_member_time, "");
            }
            //sp
            helper.setText(R.id.tv_sp, String.valueOf(item.getMember_record().getSao2()))
                    //bpm
                    .setText(R.id.tv_bpm, String.valueOf(item.getMember_record().getBpm()))
                    //pi
                    .setText(R.id.tv_pi, BloodUtil.round(item.getMember_record().getPi()));
        } else {
            // Dashes and an empty time reset values that a recycled row may still show from
            // another member.
            helper.setText(R.id.tv_sp, "--")
                    .setText(R.id.tv_bpm, "--")
                    .setText(R.id.tv_pi, "--")
                    .setText(R.id.tv_member_time, "");
        }
    }
}
