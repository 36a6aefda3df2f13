/*
 * Renders one chat row per ChatInfo, picking one of four layouts by item type. For each row,
 * convert decides whether to show a timestamp by comparing with the row above, then fills either a
 * text body or a rounded image. It then sets the avatar: the signed-in user's own, with a
 * send-state indicator, for messages they sent, or a fixed customer-care picture for every other
 * sender.
 */
package com.garsavel.bloodoxygen.oximeter.feature.chat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.SizeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.WebpUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatListAdapter extends BaseMultiItemQuickAdapter<ChatInfo, BaseViewHolder> {

    /**
     * Type codes 1 to 4 select sent text, received text, sent picture and received picture
     * layouts.
     */
    public ChatListAdapter(List<ChatInfo> data) {
        super(data);
        addItemType(1, R.layout.blood_item_chat_text_send);
        addItemType(2, R.layout.blood_item_chat_text_recv);
        addItemType(3, R.layout.blood_item_chat_pic_send);
        addItemType(4, R.layout.blood_item_chat_pic_recv);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {
        AnkeLog.e("test", BloodUtil.secondToDate(item.getCtime() / 1000) + "    " + item.getMsg_body());
        // Taps on the picture and the resend button go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.id_pic).addOnClickListener(R.id.id_resend);
        int position = helper.getPosition();
        // The first row always shows its time; setGone with true makes a view visible and false
        // makes it gone. ctime is in milliseconds, hence the division by 1000 before formatting.
        if (position == 0) {
            helper.setGone(R.id.txt_chat_item_time, true);
            helper.setText(R.id.txt_chat_item_time, BloodUtil.secondToDate(item.getCtime() / 1000));
        } else {
            // Example: ctime 1,500,000 after 1,000,000 gives a 500,000 ms gap, under the 600,000
            // ms limit, so the label is gone.
            ChatInfo last = getItem(position - 1);
            // 与上一条消息间隔不足10分钟时不显示时间
            if (item.getCtime() - last.getCtime() < 1000 * 60 * 10) {
                helper.setGone(R.id.txt_chat_item_time, false);
            } else {
                helper.setGone(R.id.txt_chat_item_time, true);
                helper.setText(R.id.txt_chat_item_time, BloodUtil.secondToDate(item.getCtime() / 1000));
            }
        }
        // Type 1 is text; any other type treats the body as an image URL.
        if (item.getMsg_type() == 1) {
            setSkipLink((TextView) helper.getView(R.id.id_text), item.getMsg_body());
        } else {
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .url(item.getMsg_body())
                    .into((ImageView) helper.getView(R.id.id_pic))
                    .setRoundCorner(SizeUtils.dp2px(10))
                    .build());
        }
        // Gender 2 uses the women's default drawable as placeholder and error image; any other
        // gender uses the men's.
        if (UserManager.getInstance().isSelf(item.getSend_from())) {
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .url(UserManager.getInstance().getUserInfo().getAvatar())
                    .placeholder(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                    .error(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                    .into((ImageView) helper.getView(R.id.header))
                    .setCircle()
                    .build());
            // Status 0 hides both views, 1 shows only the progress bar and 2 only resend; other
            // values leave both unchanged.
            if (item.getSendStatus() == 0) {
                helper.setGone(R.id.id_resend, false).setGone(R.id.pgb_chat_item, false);
            } else if (item.getSendStatus() == 1) {
                helper.setGone(R.id.id_resend, false).setGone(R.id.pgb_chat_item, true);
            } else if (item.getSendStatus() == 2) {
                helper.setGone(R.id.id_resend, true).setGone(R.id.pgb_chat_item, false);
            }
        } else {
            // The bundled drawable is turned into a URI for the image loader.
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .url(WebpUtils.imageTranslateUri(mContext, R.drawable.blood_ic_customer_care_header))
                    .placeholder(R.drawable.blood_ic_customer_care_header)
                    .error(R.drawable.blood_ic_customer_care_header)
                    .into((ImageView) helper.getView(R.id.header))
                    .setCircle()
                    .build());
        }
    }

    /**
     * 文本非空时显示
     */
    private void setSkipLink(TextView tvInfo, String info) {
        if (TextUtils.isEmpty(info)) return;
        tvInfo.setText(info);
    }
}
