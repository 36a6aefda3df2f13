package com.garsavel.bloodoxygen.oximeter.feature.service.adapter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ImageView;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.ServiceMessageDao;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ServiceChatInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * Lists conversations, one row per sender, each with an unread-count badge.
 */
public class UserAdapter extends BaseQuickAdapter<ServiceChatInfo, BaseViewHolder> {

    public UserAdapter(int layoutResId, List<ServiceChatInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceChatInfo item) {
        // Counts unread stored messages that belong to the current user and came from this row's
        // sender. The query runs on every bind.
        long count = DbHelper.getInstance().getDaoSession().getServiceMessageDao().queryBuilder().where(ServiceMessageDao.Properties.IsRead.eq(false), ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId()), ServiceMessageDao.Properties.SendFrom.eq(item.getSend_from())).count();
        String countStr = "99+";
        // Counts above 99 show "99+". A count of 99 shows "99" and 100 shows "99+".
        if (count <= 99) {
            countStr = count + "";
        }
        helper.setText(R.id.tv_message, item.getMsg_type() == 1 ? item.getMsg_body() : "[Picture Message]")
                .setText(R.id.tv_date, getStrTime(item.getCtime()))
                .setText(R.id.tv_username, TextUtils.isEmpty(item.getCustomerUid().getNickName()) ? "Guest" : item.getCustomerUid().getNickName())
                .setText(R.id.tv_new_chat_count, countStr);
        // A zero count hides the badge but keeps its space, because setVisible uses INVISIBLE
        // rather than GONE.
        if (count > 0) {
            helper.setVisible(R.id.tv_new_chat_count, true);
        } else {
            helper.setVisible(R.id.tv_new_chat_count, false);
        }
        int defaultHead = R.drawable.blood_ic_default_user;

        ImageView iv_head_image = helper.getView(R.id.iv_head_image);
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .url(item.getCustomerUid().getAvatar())
                .into(iv_head_image)
                .placeholder(defaultHead)
                .error(defaultHead)
                .setCircle()
                .build());
    }


    /**
     * time is in milliseconds. Today's messages show only the time of day and older ones show the
     * date, with "today" judged in the device's time zone.
     */
    private String getStrTime(long time) {
        if (DateUtils.isToday(time)) {
            return Constant.DATE_FORMAT_HHMMA.format(new Date(time));
        } else {
            return Constant.DATE_FORMAT_YYMMDD.format(new Date(time));
        }
    }
}
