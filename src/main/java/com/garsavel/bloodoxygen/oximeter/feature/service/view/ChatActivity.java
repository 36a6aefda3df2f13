/*
 * Runs a one-to-one chat between the signed-in user and the customer passed in the launching
 * intent. History is fetched page by page through ChatPresenter, with mMessageId as the cursor,
 * and older pages are prepended when the user pulls to refresh. Outgoing text and picture messages
 * appear at once as sending rows; pictures are uploaded first. The same ChatInfo object is marked
 * sent or failed when the presenter answers. Incoming messages arrive over the event bus, and on
 * destroy this customer's unread stored messages are marked read.
 */
package com.garsavel.bloodoxygen.oximeter.feature.service.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.AndroidBug5497Workaround;
import com.garsavel.bloodoxygen.oximeter.customview.PictureStyle;
import com.garsavel.bloodoxygen.oximeter.customview.chat.ChatInput;
import com.garsavel.bloodoxygen.oximeter.customview.chat.GlideEngine;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityChatBinding;
import com.garsavel.bloodoxygen.oximeter.feature.service.adapter.ChatListAdapter;
import com.garsavel.bloodoxygen.oximeter.feature.service.presenter.ChatPresenter;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.ServiceMessageDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ServiceMessage;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.SendMsgData;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.SendMsgResponse;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ServiceChatInfo;
import com.garsavel.bloodoxygen.oximeter.utils.AWSUtils;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ChatActivity extends BloodBaseActivity implements IChatView {
    private BloodActivityChatBinding mBinding;
    private ChatListAdapter mChatListAdapter;

    /**
     * Set in onLoadMeassageSuccess. It is true only when the last page came back with at least
     * mPageSize rows, which is the only case in which pull-to-refresh asks for another page.
     */
    private Boolean mHasNextPage = false;
    /**
     * Paging cursor. The value -1 means no page has loaded yet, so the next result replaces the
     * list. After a non-empty page it holds the rid of the first row of the reversed page, and
     * later pages are inserted at the top.
     */
    private int mMessageId = -1;
    /**
     * Sent with each history request and compared with the result size. With 30, a page of 30 rows
     * allows another fetch, while a page of 29 ends paging.
     */
    private int mPageSize = 30;

    private AndroidBug5497Workaround bug5497Workaround;

    private PictureStyle mPictureStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;

    /**
     * Built from the intent's chat entry and attached to every row this screen creates. Its userid
     * is the send_to of outgoing messages and the sender that onNewMessage accepts.
     */
    private ChatInfo.CustomerInfo customer_info;
    /**
     * Describes the signed-in user, filled from UserManager, and attached to each created row as
     * the customer-care side.
     */
    private ChatInfo.CustomerCareInfo customer_care_info;

    private ChatPresenter chatPresenter;

    @Override
    protected void initData() {
        // The intent must carry extras holding a ServiceChatInfo under chatinfo, because the lines
        // below call into it directly.
        ServiceChatInfo serviceChatInfo = (ServiceChatInfo) getIntent().getExtras().getSerializable("chatinfo");

        customer_info = new ChatInfo.CustomerInfo();
        customer_info.setAvatar(serviceChatInfo.getCustomerUid().getAvatar());
        customer_info.setContact_info(serviceChatInfo.getCustomerUid().getContact_info());
        customer_info.setNickName(serviceChatInfo.getCustomerUid().getNickName());
        customer_info.setUserid(serviceChatInfo.getCustomerUid().getUserid());

        customer_care_info = new ChatInfo.CustomerCareInfo();
        // The user info must be non-null here, since its getters are called without a check.
        customer_care_info.setAvatar(UserManager.getInstance().getUserInfo().getAvatar());
        customer_care_info.setContact_info(UserManager.getInstance().getUserInfo().getT_email());
        customer_care_info.setNickName(UserManager.getInstance().getUserInfo().getNick_name());
        customer_care_info.setUserid(UserManager.getInstance().getUserId());

        chatPresenter = new ChatPresenter(this);
        regesterPresenter(chatPresenter);

        // The animation and picture style built here are used by selectPhoto when the picker
        // opens.
        mWindowAnimationStyle = PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in,
                R.anim.picture_anim_down_out);
        mPictureStyle = new PictureStyle(this);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_chat);
        setTitleCenter(Gravity.CENTER);

        // A long press on the title copies the customer's contact info to the clipboard.
        getToolBarTitle().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(customer_info.getContact_info());

                showToast("Copy Success");
                return true;
            }
        });
        // Shows the nickname, then the contact info in parentheses: a nickname Ann with contact
        // 12345 shows "Ann (12345)".
        setToolBarTitle(customer_info.getNickName() + " (" + customer_info.getContact_info() + ")");

        // Registration is what lets onNewMessage receive posts tagged service_message.
        EventBus.getDefault().register(this);
        initKeyboard();

        mBinding.refreshLayout.setColorSchemeResources(R.color.colorAccent);

        // The adapter starts empty, and the first history page fills it.
        mChatListAdapter = new ChatListAdapter(new ArrayList<ChatInfo>());
        mBinding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        mChatListAdapter.bindToRecyclerView(mBinding.rvChat);

        // The workaround is created only from KitKat on, so bug5497Workaround may stay null, and
        // onDestroy checks for that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bug5497Workaround = AndroidBug5497Workaround.init(this);
        }
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh loads older messages. When another page is expected, it fetches with the
        // current cursor, and the spinner stops in onLoadMeassageSuccess or onLoadFaile. Otherwise
        // the spinner is stopped at once.
        mBinding.refreshLayout.setOnRefreshListener(() -> {
            AnkeLog.e("setOnRefreshListener");
            if (mHasNextPage) {
                getMsgRecord();
            } else {
                mBinding.refreshLayout.setRefreshing(false);
            }
        });

        mChatListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChatInfo chatInfo = mChatListAdapter.getData().get(position);
            if (chatInfo != null) {
                if (view.getId() == R.id.id_pic) {
                    // 2 = image message
                    if (chatInfo.getMsg_type() == 2) {
                        // Opens a single-image preview of the message body, which holds either the
                        // uploaded address or the local path.
                        ImagePreview.getInstance()
                                .setContext(ChatActivity.this)
                                .setIndex(0)
                                .setImage(chatInfo.getMsg_body())
                                .setShowIndicator(false)
                                .setShowDownButton(false)
                                .setEnableDragClose(true)
                                .start();
                    }
                } else if (view.getId() == R.id.id_resend) {
                    // 1 = sending
                    chatInfo.setSendStatus(1);

                    // The request is rebuilt from the row itself, reusing its ctime as the
                    // timestamp, so the resent message keeps the time it was first created.
                    SendMsgData data = new SendMsgData();
                    data.setSend_from(UserManager.getInstance().getUserId());
                    data.setSend_to(chatInfo.getSend_to());
                    data.setUserid(UserManager.getInstance().getUserId());
                    data.setMsg_body(chatInfo.getMsg_body());
                    data.setMsg_type(chatInfo.getMsg_type());
                    data.setTimestamp(chatInfo.getCtime());
                    // A picture row keeps its local file: it is uploaded again and its address sent.
                    if (chatInfo.getMsg_type() == 2 && new File(chatInfo.getMsg_body()).exists()) {
                        uploadPic(new File(chatInfo.getMsg_body()), data, chatInfo);
                    } else {
                        // Text rows are sent again with the body as it stands. So are picture rows
                        // whose body is no longer an existing local file.
                        sendMsg(data, chatInfo);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        AnkeLog.e("loadData");
        // The first fetch runs with mMessageId still -1, so its result replaces the list and
        // scrolls to the bottom.
        getMsgRecord();
    }

    /**
     * Finishes a send for a row already in the list. True marks the row sent and posts it under
     * send_message_success; false marks it failed. Either way, the whole list is redrawn and
     * scrolled to the last row. A null row is ignored.
     */
    private void sendMsgResult(boolean hasNetwork, ChatInfo sendInfo) {
        if (sendInfo != null) {
            if (hasNetwork) {
                // 0 = sent
                sendInfo.setSendStatus(0);
                EventBus.getDefault().post(sendInfo, "send_message_success");
            } else {
                // 2 = failed
                sendInfo.setSendStatus(2);
            }
            mChatListAdapter.notifyDataSetChanged();

            int index = mChatListAdapter.getData().size() - 1;
            mBinding.rvChat.scrollToPosition(index);
        }
    }

    /**
     * Single path used by the text, picture and resend flows to reach the presenter.
     */
    private void sendMsg(SendMsgData data, ChatInfo sendInfo) {
        sendMsgRequest(data, sendInfo);
    }

    /**
     * Appends a local row marked sending, stamped with the current time and both sides' info. The
     * row is returned so the caller can pass it through the send, and its status can later be
     * updated in place.
     */
    private ChatInfo addMsgToList(SendMsgData requestData) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setSendStatus(1);
        chatInfo.setMsg_body(requestData.getMsg_body());
        chatInfo.setMsg_type(requestData.getMsg_type());
        chatInfo.setSend_from(UserManager.getInstance().getUserId());
        chatInfo.setSend_to(customer_info.getUserid());
        chatInfo.setCtime(TimeUtils.getNowMills());
        chatInfo.setCustomerCareUid(customer_care_info);
        chatInfo.setCustomerUid(customer_info);

        mChatListAdapter.addData(chatInfo);

        // Scrolls to the new last row and also rebinds the row before it. With a single row,
        // previousIndex is -1 and only the new row is drawn.
        int index = mChatListAdapter.getItemCount() - 1;
        mBinding.rvChat.scrollToPosition(index);
        int previousIndex = index - 1;
        if (previousIndex >= 0) {
            mChatListAdapter.notifyItemChanged(previousIndex);
        }
        return chatInfo;
    }

    private void initKeyboard() {
        // Limits typed input to 800 characters.
        mBinding.chatInput.setEtFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
        mBinding.chatInput.setOnChatKeyBoardListener(new ChatInput.OnChatKeyBoardListener() {
            @Override
            public void onSendButtonClicked(String content) {
                // The text message is appended as a sending row first and then sent. Its final
                // status arrives through sendSuccess or sendFaile.
                SendMsgData data = new SendMsgData();
                data.setMsg_body(content);
                data.setSend_from(UserManager.getInstance().getUserId());
                data.setUserid(UserManager.getInstance().getUserId());
                data.setSend_to(customer_info.getUserid());
                // 1 = text message
                data.setMsg_type(1);

                ChatInfo send_info = addMsgToList(data);
                sendMsg(data, send_info);
            }

            @Override
            public boolean onLeftIconClicked(View view) {
                // The left icon opens the picture picker.
                selectPhoto();
                return true;
            }
        });
    }

    private void selectPhoto() {
        // The analytics event name depends on whether the user is logged in.
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(this, "F_Service_Select_Images");
        } else {
            BloodUtil.setFirebaseAnalytics(this, "T_Service_Select_Images");
        }
        // The request code must match the check in onActivityResult. Compression must stay on,
        // because the result handler reads the compressed path of each image.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .isCompress(true)
                .compressQuality(70)
                .setPictureStyle(mPictureStyle.getmPictureParameterStyle())
                .setPictureCropStyle(mPictureStyle.getmCropParameterStyle())
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义页面启动动画
                .maxSelectNum(9)
                .imageSpanCount(3)// 每行显示个数 int
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The row is added before the upload starts, with the local path as its body. Only data's body
     * is later replaced with the remote address, so the row keeps the local path, which lets the
     * resend handler find the file again.
     */
    private void uploadPic(File pic) {
        SendMsgData data = new SendMsgData();
        data.setMsg_body(pic.getAbsolutePath());
        data.setSend_from(UserManager.getInstance().getUserId());
        data.setUserid(UserManager.getInstance().getUserId());
        data.setSend_to(customer_info.getUserid());
        data.setMsg_type(2);

        uploadPic(pic, data, addMsgToList(data));
    }

    private void uploadPic(File pic, SendMsgData data, ChatInfo chatInfo) {
        // The file is uploaded under a key from getChatImageKey. On success, the message body
        // becomes a fixed public base address plus the returned key, and the message is sent. On
        // failure, the loading dialog is dismissed and a toast is shown.
        AWSUtils.uploadFile(pic, AWSUtils.getChatImageKey(pic), result -> {
            data.setMsg_body("https://chat-uploads.example/public/" + result.getKey());
            sendMsg(data, chatInfo);
        }, error -> {
            dismissLoadingDialog();
            showToast(R.string.blood_text_sorry_upload_failed_please_try_again);
            // Marked failed, so the row's resend button uploads it again.
            sendMsgResult(false, chatInfo);
        });
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "service_message")
    public void onNewMessage(ServiceMessage serviceMessage) {
        //接受到新的消息放到最下面
        if (serviceMessage.getSendFrom().equals(customer_info.getUserid())) {
            // As in selectPhoto, the event name depends on login state.
            if (UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(this, "F_Service_Receive_S");
            } else {
                BloodUtil.setFirebaseAnalytics(this, "T_Service_Receive_S");
            }

            // The incoming row is built as already sent, addressed to the signed-in user, and
            // timed with the message's send time.
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setSendStatus(0);
            chatInfo.setMsg_body(serviceMessage.getMsg_body());
            chatInfo.setMsg_type(serviceMessage.getMsg_type());
            chatInfo.setSend_from(serviceMessage.getSendFrom());
            chatInfo.setSend_to(UserManager.getInstance().getUserId());
            chatInfo.setCtime(serviceMessage.getSendTime());
            chatInfo.setCustomerCareUid(customer_care_info);
            chatInfo.setCustomerUid(customer_info);
            mChatListAdapter.addData(chatInfo);

            // Same scroll and neighbour rebind as addMsgToList.
            int index = mChatListAdapter.getItemCount() - 1;
            mBinding.rvChat.scrollToPosition(index);
            int previousIndex = index - 1;
            if (previousIndex >= 0) {
                mChatListAdapter.notifyItemChanged(previousIndex);
            }
        }
    }

    private void sendMsgRequest(SendMsgData requestData, ChatInfo send_info) {
        // The presenter answers through sendSuccess or sendFaile with this same row.
        chatPresenter.sendMsgRequest(requestData, send_info);
    }

    @Override
    public void sendSuccess(SendMsgResponse response, ChatInfo sendInfo) {
        // A null response counts as a failure, just like a request error.
        if (response != null) {
            sendMsgResult(true, sendInfo);
        } else {
            sendMsgResult(false, sendInfo);
        }
    }

    @Override
    public void sendFaile(ChatInfo sendInfo) {
        sendMsgResult(false, sendInfo);
    }

    @Override
    public void onLoadMeassageSuccess(List<ChatInfo> chatInfos) {
        // The spinner is stopped first, whatever the result.
        mBinding.refreshLayout.setRefreshing(false);
        if (chatInfos != null) {
            // A full page means more may follow. Each page is reversed before display, and its
            // first row after reversal becomes the cursor. For example, a first page with rids 100
            // down to 71 becomes 71 up to 100: it replaces the list, scrolls to 100, and sets
            // mMessageId to 71. The next pull sends 71 and inserts its reversed rows at the top.
            if (chatInfos.size() < mPageSize) {
                mHasNextPage = false;
            } else {
                mHasNextPage = true;
            }
            if (chatInfos != null) {
                Collections.reverse(chatInfos);
                // Only the first load replaces the data and scrolls to the bottom. Later pages are
                // inserted at position 0 without scrolling.
                if (mMessageId == -1) {
                    mChatListAdapter.setNewData(chatInfos);
                } else {
                    mChatListAdapter.addData(0, chatInfos);
                }

                if (mMessageId == -1 && !chatInfos.isEmpty()) {
                    int index = mChatListAdapter.getData().size() - 1;
                    mBinding.rvChat.scrollToPosition(index);
                }

                // An empty page leaves the cursor unchanged.
                if (!chatInfos.isEmpty()) {
                    mMessageId = chatInfos.get(0).getRid();
                }
            }
        }
    }

    @Override
    public void onLoadFaile() {
        // A failure only stops the spinner. The cursor and mHasNextPage keep their values, so a
        // later pull, when another page is expected, asks for the same page again.
        mBinding.refreshLayout.setRefreshing(false);
    }

    private void getMsgRecord() {
        // The request is skipped when there is no customer or no signed-in user.
        if (customer_info != null && UserManager.getInstance().getUserInfo() != null) {
            chatPresenter.getChatList(UserManager.getInstance().getUserId(), customer_info.getUserid(), mMessageId, mPageSize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled. Each selected image's compressed file
        // becomes its own row and upload.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            if (resultList.size() > 0) {
                for (LocalMedia localMedia : resultList) {
                    uploadPic(new File(localMedia.getCompressPath()));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // On leaving, this customer's unread service messages to the current user are marked read.
        if (UserManager.getInstance().getUserInfo() != null) {
            // Finds stored messages that are unread, belong to the signed-in user, and were sent
            // by this customer. Each one is updated separately through the DAO.
            List<ServiceMessage> messageList = DbHelper.getInstance().getDaoSession().getServiceMessageDao().queryBuilder()
                    .where(ServiceMessageDao.Properties.IsRead.eq(false), ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId()),
                            ServiceMessageDao.Properties.SendFrom.eq(customer_info.getUserid()))
                    .list();
            if (messageList != null && !messageList.isEmpty()) {
                for (ServiceMessage serviceMessage : messageList) {
                    serviceMessage.setIsRead(true);
                    DbHelper.getInstance().getDaoSession().getServiceMessageDao().update(serviceMessage);
                }
            }
        }

        // Posted on every destroy, whether or not any message was updated.
        EventBus.getDefault().post(true, "update_message");
        // Null when the workaround was never created, on versions below KitKat.
        if (bug5497Workaround != null) {
            bug5497Workaround.destory();
        }
    }
}
