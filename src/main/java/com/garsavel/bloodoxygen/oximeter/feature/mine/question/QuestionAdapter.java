/*
 * Binds question posts in two layouts picked by each RspQuestion's item type: 1 for text only and
 * 2 for text with an image grid. Both types go through setData for the author, title, time,
 * counts, review flag, like icon, avatar and menu button. Type 2 then fills a grid of at most 9
 * images, and tapping an image opens a full-screen preview. Menu and like clicks are registered as
 * child clicks for the owning screen to handle.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine.question;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.StretchyTextView;
import com.garsavel.bloodoxygen.oximeter.customview.ninegridlayout.NineGridlayout;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspQuestion;
import com.garsavel.bloodoxygen.oximeter.utils.DateUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuestionAdapter extends BaseMultiItemQuickAdapter<RspQuestion, BaseViewHolder> {
    /**
     * When true, the menu button is shown on every row with the delete icon. When false, it shows
     * only on posts whose author id equals the current user id.
     */
    private boolean hasDelete;

    public QuestionAdapter(List<RspQuestion> data, boolean hasDelete) {
        super(data);
        this.hasDelete = hasDelete;
        // 1: text only, 2: with image grid
        addItemType(1, R.layout.blood_item_question_text);
        addItemType(2, R.layout.blood_item_question_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspQuestion item) {
        // A null row is skipped, leaving the holder's views as they were.
        if (item == null) {
            return;
        }
        switch (helper.getItemViewType()) {
            case 2:
                setData(helper, item);
                setNineImage(helper, item);
                break;
            case 1:
                setData(helper, item);
                break;
            // Types other than 1 and 2 have no registered layout here and bind nothing.
            default:
                break;
        }
    }

    private void setData(BaseViewHolder helper, RspQuestion item) {
        // When the user info is missing or the nickname is empty, an empty name is written so that
        // a reused holder does not keep the previous row's name.
        if (item.getUserinfo() != null && !TextUtils.isEmpty(item.getUserinfo().getNick_name())) {
            helper.setText(R.id.tv_user_name, item.getUserinfo().getNick_name());
        } else {
            helper.setText(R.id.tv_user_name, "");
        }
        helper.setText(R.id.tv_question_title, item.getTitle())//标题
                .setText(R.id.tv_event_time, DateUtil.getReleaseTime(mContext, item.getCtime()))//创建时间
                .setText(R.id.tv_question_praise, String.valueOf(item.getThumbs()))//点赞数
                .setText(R.id.tv_question_read, String.valueOf(item.getViews()))//阅读数
                .setVisible(R.id.tv_content_violaton, item.isReview_failed())//审核未通过
                .addOnClickListener(R.id.iv_menu).addOnClickListener(R.id.tv_question_praise);


        StretchyTextView textView = helper.getView(R.id.tv_question_content);
        textView.setText(item.getContent());

        TextView tv_praise = helper.getView(R.id.tv_question_praise);
        if (item.getIs_thumb() == 1) {//點過讚
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.blood_ic_praise_mine);
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.blood_ic_praise);
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // Gender 2 uses the women placeholder and error image; any other value uses the man image.
        // Rows without user info get the man image directly.
        if (item.getUserinfo() != null) {
            ImageLoader.getInstance().display(mContext,
                    new ImageConfig.Builder()
                            .url(item.getUserinfo().getAvatar())
                            .into((ImageView) helper.getView(R.id.iv_user))
                            .placeholder(item.getUserinfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                            .error(item.getUserinfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                            .setCircle()
                            .build());
        } else {
            helper.setImageResource(R.id.iv_user, R.drawable.blood_ic_default_user_man);
        }

        // setGone with true makes the menu visible, and with false hides it.
        if (hasDelete) {
            helper.setGone(R.id.iv_menu, true);
            helper.setImageResource(R.id.iv_menu, R.drawable.blood_ic_chat_delete);
        } else if (item.getUserid().equals(UserManager.getInstance().getUserId())) {
            helper.setGone(R.id.iv_menu, false);
        } else {
            helper.setGone(R.id.iv_menu, true);
        }

    }

    private void setNineImage(BaseViewHolder helper, RspQuestion item) {
        NineGridlayout ngLayout = helper.getView(R.id.ng_img_layout);
        // Lists longer than 9 are cut to the first 9 on the item itself, so the grid and the
        // preview see the same images; for example, 12 URLs leave 9. subList gives a view over the
        // original list.
        if (item.getImage_list() != null && item.getImage_list().size() > 9) {
            item.setImage_list(item.getImage_list().subList(0, 9));
        }
        ngLayout.setUrlList(item.getImage_list());
        // The tap handler captures this item, so the preview opens this post's image list starting
        // at the tapped grid index.
        ngLayout.setNineGridClick((gridLayout, view, index) -> {
            ImagePreview.getInstance()
                    // 上下文，必须是activity
                    .setContext(mContext)
                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(index)
                    .setImageList(item.getImage_list())
                    // 顶部显示当前索引的“1/9”
                    .setShowIndicator(true)
                    // 不显示底部下载按钮
                    .setShowDownButton(false)
                    // 是否允许拖动上下边界关闭
                    .setEnableDragClose(true)
                    .start();

        });
    }
}
