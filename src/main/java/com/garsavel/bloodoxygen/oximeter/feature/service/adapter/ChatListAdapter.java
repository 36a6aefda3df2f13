package com.garsavel.bloodoxygen.oximeter.feature.service.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;
import cn.anke.common.core.util.SizeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Renders one conversation. Item types 1–4 map to the sent text, received text, sent picture and
 * received picture layouts, so each ChatInfo must report one of these types.
 */
public class ChatListAdapter extends BaseMultiItemQuickAdapter<ChatInfo, BaseViewHolder> {
    public ChatListAdapter(List<ChatInfo> data) {
        super(data);
        addItemType(1, R.layout.blood_item_chat_text_send);
        addItemType(2, R.layout.blood_item_chat_text_recv);
        addItemType(3, R.layout.blood_item_chat_pic_send);
        addItemType(4, R.layout.blood_item_chat_pic_recv);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {
        // Clicks on the picture and on the resend button go to the adapter's child-click listener,
        // not to the row's click listener.
        helper.addOnClickListener(R.id.id_pic).addOnClickListener(R.id.id_resend);
        int position = helper.getPosition();
        // The first row always shows its time. ctime is in milliseconds, so it is divided by 1000
        // to get seconds.
        if (position == 0) {
            helper.setGone(R.id.txt_chat_item_time, true);
            helper.setText(R.id.txt_chat_item_time, BloodUtil.secondToDate(item.getCtime() / 1000));
        } else {
            ChatInfo lastInfo = getItem(position - 1);
            // A gap under 600000 ms (10 minutes) from the previous row hides the time. For
            // example, 12:00:00 then 12:09:59 hides it, and 12:10:00 shows it. A negative gap also
            // hides it.
            if (item.getCtime() - lastInfo.getCtime() < 600000) {
                helper.setGone(R.id.txt_chat_item_time, false);
            } else {
                helper.setGone(R.id.txt_chat_item_time, true);
                helper.setText(R.id.txt_chat_item_time, BloodUtil.secondToDate(item.getCtime() / 1000));
            }
        }
        // Message type 1 is text. Every other type is loaded as an image URL.
        if (item.getMsg_type() == 1) {
            setSkipLink((TextView) helper.getView(R.id.id_text), item.getMsg_body());
        } else {
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .url(item.getMsg_body())
                    .into((ImageView) helper.getView(R.id.id_pic))
                    .setRoundCorner(SizeUtils.dp2px(10))
                    .build());
        }
        if (UserManager.getInstance().isSelf(item.getSend_from())) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // Without user info, the male default avatar is used. Gender 2 picks the female
            // default.
            if (userInfo != null) {
                ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                        .url(userInfo.getAvatar())
                        .into((ImageView) helper.getView(R.id.header))
                        .placeholder(userInfo.getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                        .error(userInfo.getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                        .setCircle()
                        .build());
            } else {
                ((ImageView) helper.getView(R.id.header)).setImageResource(R.drawable.blood_ic_default_user_man);
            }
            // Status 0 shows neither view, 1 shows the progress bar and 2 shows the resend button.
            // Any other value leaves both views as the recycled row had them.
            if (item.getSendStatus() == 0) {
                helper.setGone(R.id.id_resend, false).setGone(R.id.pgb_chat_item, false);
            } else if (item.getSendStatus() == 1) {
                helper.setGone(R.id.id_resend, false).setGone(R.id.pgb_chat_item, true);
            } else if (item.getSendStatus() == 2) {
                helper.setGone(R.id.id_resend, true).setGone(R.id.pgb_chat_item, false);
            }
        } else {
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .url(item.getCustomerUid().getAvatar())
                    .placeholder(R.drawable.blood_ic_default_user)
                    .error(R.drawable.blood_ic_default_user)
                    .into((ImageView) helper.getView(R.id.header))
                    .setCircle()
                    .build());
        }
    }

    /**
     * Shows the content in the text view unless it is empty.
     *
     * @param textView target text view
     * @param content  content
     */
    private void setSkipLink(TextView textView, String content) {
        // Empty content leaves whatever text the recycled view already holds.
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }
}
