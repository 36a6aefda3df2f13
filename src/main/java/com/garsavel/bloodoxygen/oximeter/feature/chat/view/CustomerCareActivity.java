/*
 * Runs a customer-service chat screen. It loads message history in pages, shows it in a
 * RecyclerView, and sends text or picture messages through ChatPresenter, whose results come back
 * through the IChatView callbacks. Each outgoing message is appended as a ChatInfo row with send
 * status 1, and sendMsgResult later sets it to 0 or 2 depending on whether the send succeeds or
 * fails. A failed row can be sent again from its resend button. Chosen pictures are uploaded with
 * AWSUtils first, and only the uploaded address is sent. Messages posted on the EventBus tag
 * "service_message" are appended as they arrive, and on destroy the user's stored service messages
 * are marked read.
 */
package com.garsavel.bloodoxygen.oximeter.feature.chat.view;

import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.TimeUtils;

import com.amplifyframework.storage.StorageException;
import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.AndroidBug5497Workaround;
import com.garsavel.bloodoxygen.oximeter.customview.PictureStyle;
import com.garsavel.bloodoxygen.oximeter.customview.chat.ChatInput;
import com.garsavel.bloodoxygen.oximeter.customview.chat.GlideEngine;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityCustomerCareBinding;
import com.garsavel.bloodoxygen.oximeter.feature.chat.adapter.ChatListAdapter;
import com.garsavel.bloodoxygen.oximeter.feature.chat.presenter.ChatPresenter;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.ServiceMessageDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ServiceMessage;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.SendMsgData;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.SendMsgResponse;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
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

public class CustomerCareActivity extends BloodBaseActivity implements IChatView {
    private BloodActivityCustomerCareBinding mBinding;
    private ChatListAdapter mChatListAdapter;
    /**
     * True only when the last page returned at least mPageSize items; pull-to-refresh fetches
     * another page only while it is true.
     */
    private Boolean mHasNextPage = false;
    /**
     * Paging cursor passed to getChatList. A value of -1 means nothing is loaded yet, so the next
     * page replaces the list instead of being inserted above it. After each non-empty page it
     * becomes the rid of the page's first row once the page is reversed.
     */
    private int mMessageId = -1;
    /**
     * Page size asked of the server: a page of 30 keeps mHasNextPage true, and a page of 12 sets
     * it false.
     */
    private int mPageSize = 30;
    /**
     * Built from the signed-in user's own profile in initData. It is attached to every row, and
     * its user id is used as send_to for new messages.
     */
    private ChatInfo.CustomerInfo customer_info;
    private ChatPresenter chatPresenter;

    private PictureStyle mPictureStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;


    private AndroidBug5497Workaround bug5497Workaround;


    @Override
    protected void initData() {
        getIntent().getExtras();

        // Requires user info to be stored when initData runs, because each getter is called on
        // getUserInfo() directly.
        customer_info = new ChatInfo.CustomerInfo();
        customer_info.setAvatar(UserManager.getInstance().getUserInfo().getAvatar());
        customer_info.setContact_info(UserManager.getInstance().getUserInfo().getT_email());
        customer_info.setNickName(UserManager.getInstance().getUserInfo().getNick_name());
        customer_info.setUserid(UserManager.getInstance().getUserId());


        chatPresenter = new ChatPresenter(this);
        regesterPresenter(chatPresenter);


        // The animation and style objects are made once here and reused by every selectPhoto call.
        mWindowAnimationStyle = PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        mPictureStyle = new PictureStyle(this);
    }

    @Override
    protected void initView() {

        // Analytics event names take an F_ prefix for a logged-in user and T_ otherwise; the
        // send-result events use the same split.
        if(UserManager.getInstance().isLogin()){
            BloodUtil.setFirebaseAnalytics(this,"F_Service");
        }else{
            BloodUtil.setFirebaseAnalytics(this,"T_Service");
        }

        // The binding must exist before initKeyboard and the adapter setup below, since all of
        // them reach views through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_customer_care);

        setTitleCenter(Gravity.CENTER);
        setToolBarTitle("Customer Service");

        // Subscribes onNewMessage to events tagged "service_message".
        EventBus.getDefault().register(this);

        initKeyboard();
        mBinding.refreshLayout.setColorSchemeResources(R.color.colorAccent);
        mChatListAdapter = new ChatListAdapter(new ArrayList<>());
        mBinding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        mChatListAdapter.bindToRecyclerView(mBinding.rvChat);

        // The keyboard workaround is created only on KitKat or later, which is why onDestroy
        // checks it for null before tearing it down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bug5497Workaround = AndroidBug5497Workaround.init(this);
        }
    }

    @Override
    protected void initEvent() {
        mBinding.refreshLayout.setOnRefreshListener(() -> {
            AnkeLog.e("setOnRefreshListener");
            // With no older page left, the spinner is stopped here at once, because no load
            // callback will arrive to stop it.
            if (mHasNextPage) {
                getMsgRecord();
            } else {
                mBinding.refreshLayout.setRefreshing(false);
            }
        });

        mChatListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChatInfo data = mChatListAdapter.getData().get(position);

            if (data != null) {
                if (view.getId() == R.id.id_pic) {
                    // Type 2 marks a picture row; its body is previewed as a single image opened
                    // at index 0.
                    if (data.getMsg_type() == 2) {
                        ImagePreview
                                .getInstance()
                                .setContext(this)
                                .setIndex(0)
                                .setImage(data.getMsg_body())
                                .setShowIndicator(false)
                                .setShowDownButton(false)
                                .setEnableDragClose(true)
                                .start();
                    }
                } else if (view.getId() == R.id.id_resend) {
                    // The row goes back to status 1 and is redrawn before the request is made;
                    // sendMsgResult later sets it to 0 or 2.
                    data.setSendStatus(1);
                    SendMsgData sendMsgData = new SendMsgData();
                    sendMsgData.setSend_from(UserManager.getInstance().getUserId());
                    sendMsgData.setSend_to(data.getSend_to());

                    sendMsgData.setUserid(UserManager.getInstance().getUserId());
                    sendMsgData.setMsg_body(data.getMsg_body());
                    sendMsgData.setMsg_type(data.getMsg_type());
                    // A resend keeps the row's original creation time as the timestamp, while new
                    // messages set no timestamp at all.
                    sendMsgData.setTimestamp(data.getCtime());
                    mChatListAdapter.notifyItemChanged(position);
                    // A picture row keeps its local file: it is uploaded again and its address sent.
                    if (data.getMsg_type() == 2 && new File(data.getMsg_body()).exists()) {
                        uploadPic(new File(data.getMsg_body()), sendMsgData, data);
                    } else {
                        sendMsg(sendMsgData, data);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        AnkeLog.e("loadData");
        getMsgRecord();
    }

    /**
     * Sets status 0 on success or 2 on failure on the same ChatInfo object the adapter holds, then
     * redraws all rows and scrolls to the last one. A null row is ignored.
     */
    private void sendMsgResult(boolean isSuccess, ChatInfo chatInfo) {
        if (chatInfo != null) {
            if (isSuccess) {
                chatInfo.setSendStatus(0);
            } else {
                chatInfo.setSendStatus(2);
            }
            mChatListAdapter.notifyDataSetChanged();
            mBinding.rvChat.scrollToPosition(mChatListAdapter.getData().size()-1);
        }
    }

    private void sendMsg(SendMsgData sendMsgData, ChatInfo chatInfo) {
        sendMsgRequest(sendMsgData, chatInfo);

    }

    /**
     * Appends an outgoing row in status 1, stamped with the current time, and returns it. The
     * caller hands this same object to the send path so that later status updates reach the
     * visible row.
     */
    private ChatInfo addMsgToList(SendMsgData data){
         ChatInfo chatInfo = new ChatInfo();
        chatInfo.setSendStatus(1);
        chatInfo.setMsg_body(data.getMsg_body());
        chatInfo.setMsg_type(data.getMsg_type());
        chatInfo.setSend_from(UserManager.getInstance().getUserId());
        chatInfo.setSend_to(customer_info.getUserid());
        chatInfo.setCtime(TimeUtils.getNowMills());
        chatInfo.setCustomerUid(customer_info);
        mChatListAdapter.addData(chatInfo);
        // Example: adding to an empty list makes the count 1, so the view scrolls to 0 and
        // previousPosition is -1, which skips redrawing a previous row.
        int size = mChatListAdapter.getItemCount() - 1;
        mBinding.rvChat.scrollToPosition(size);
        int previousPosition = size - 1;
        if (previousPosition >= 0) {
            mChatListAdapter.notifyItemChanged(previousPosition);
        }

        return chatInfo;
    }

    private void initKeyboard() {
        // Typed text is capped at 800 characters.
        mBinding.chatInput.setEtFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
        mBinding.chatInput.setOnChatKeyBoardListener(new ChatInput.OnChatKeyBoardListener() {
            @Override
            public void onSendButtonClicked(String s) {
                SendMsgData sendMsgData = new SendMsgData();
                sendMsgData.setMsg_body(s);
                sendMsgData.setSend_from(UserManager.getInstance().getUserId());
                sendMsgData.setUserid(UserManager.getInstance().getUserId());
                sendMsgData.setSend_to(customer_info.getUserid());
                sendMsgData.setMsg_type(1);
                ChatInfo chatInfo = addMsgToList(sendMsgData);
                sendMsg(sendMsgData, chatInfo);
            }

            @Override
            public boolean onLeftIconClicked(View v) {
                // Opens the picture picker; its result arrives in onActivityResult.
                selectPhoto();
                return true;
            }
        });
    }

    private void selectPhoto(){
        // Allows up to 9 images, compressed at quality 70; the result comes back to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .isCompress(true)
                .compressQuality(70)
                .setPictureStyle(mPictureStyle.getmPictureParameterStyle())
                .setPictureCropStyle(mPictureStyle.getmCropParameterStyle())
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .maxSelectNum(9)
                .imageSpanCount(3)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }



    /**
     * The row is added right away with the local path as its body. After the upload, only the
     * outgoing request body is switched to the uploaded URL, and the row keeps the local path, which
     * a resend uploads again.
     */
    private void uploadPic(File file) {
        // Type 2 marks a picture; the local path set as the body is what addMsgToList copies into
        // the new row.
        SendMsgData sendMsgData = new SendMsgData();
        sendMsgData.setMsg_body(file.getAbsolutePath());
        sendMsgData.setSend_from(UserManager.getInstance().getUserId());
        sendMsgData.setUserid(UserManager.getInstance().getUserId());
        sendMsgData.setSend_to(customer_info.getUserid());
        sendMsgData.setMsg_type(2);

        uploadPic(file, sendMsgData, addMsgToList(sendMsgData));
    }

    /**
     * Shared by new uploads and resends. sendMsgData and chatInfo are the request and the row to
     * finish once the upload callback runs.
     */
    private void uploadPic(File file, SendMsgData sendMsgData, ChatInfo chatInfo) {
        AWSUtils.uploadFile(file, AWSUtils.getChatImageKey(file), result -> {
            // The address is a fixed prefix plus the storage key returned by the upload, and it
            // overwrites only the request body.
            String clearUrl = "https://chat-images.example/public/" + result.getKey();
            sendMsgData.setMsg_body(clearUrl);
            sendMsg(sendMsgData, chatInfo);
        }, (StorageException exception) -> {
            // Only this failure path dismisses the loading dialog and shows a toast before marking
            // the row.
            dismissLoadingDialog();
            showToast(R.string.blood_text_sorry_upload_failed_please_try_again);
            // Marked failed, so the row's resend button uploads it again.
            sendMsgResult(false, chatInfo);
        });

    }


    /**
     * Runs on the main thread. Each message is shown as already delivered (status 0) and addressed
     * to the current user.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "service_message")
    public void onNewMessage(ServiceMessage serviceMessage) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setSendStatus(0);
        chatInfo.setMsg_body(serviceMessage.getMsg_body());
        chatInfo.setMsg_type(serviceMessage.getMsg_type());
        chatInfo.setSend_from(serviceMessage.getSendFrom());
        chatInfo.setSend_to(UserManager.getInstance().getUserId());
        chatInfo.setCtime(serviceMessage.getSendTime());
        chatInfo.setCustomerUid(customer_info);

        mChatListAdapter.addData(chatInfo);
        // Same append, scroll and redraw steps as addMsgToList, including the -1 guard when the
        // list held no earlier row.
        int size = mChatListAdapter.getItemCount() - 1;
        mBinding.rvChat.scrollToPosition(size);
        int previousPosition = size - 1;
        if (previousPosition >= 0) {
            mChatListAdapter.notifyItemChanged(previousPosition);
        }
    }


    private void sendMsgRequest(SendMsgData sendMsgData, ChatInfo info) {
        chatPresenter.sendMsgRequest(sendMsgData, info);
    }


    @Override
    public void sendSuccess(SendMsgResponse sendMsgResponse, ChatInfo sendData) {

        // Type 1 logs the text event; any other type logs the image event.
        if (sendData.getMsg_type() == 1) {
            if(UserManager.getInstance().isLogin()){
                BloodUtil.setFirebaseAnalytics(this,"F_Service_Send_S");
            }else{
                BloodUtil.setFirebaseAnalytics(this,"T_Service_Send_S");
            }
        } else {
            if(UserManager.getInstance().isLogin()){
                BloodUtil.setFirebaseAnalytics(this,"F_Service_Send_Images_S");
            }else{
                BloodUtil.setFirebaseAnalytics(this,"T_Service_Send_Images_S");
            }
        }

        // A null response is treated as a failed send and gives the row status 2.
        if (sendMsgResponse != null) {
            sendMsgResult(true, sendData);

            // A non-empty c_cid from the server is stored in the user info and saved again through
            // login, so later history loads pass it to getChatList.
            if (!TextUtils.isEmpty(sendMsgResponse.getC_cid())) {
                UserInfo userinfo = UserManager.getInstance().getUserInfo();
                userinfo.setC_cid(sendMsgResponse.getC_cid());
                UserManager.getInstance().login(userinfo);
            }
        } else {
            sendMsgResult(false, sendData);
        }

    }

    @Override
    public void sendFaile(ChatInfo sendData) {



        // Uses the same event-name split as sendSuccess, with the _F names.
        if (sendData.getMsg_type() == 1) {
            if(UserManager.getInstance().isLogin()){
                BloodUtil.setFirebaseAnalytics(this,"F_Service_Send_F");
            }else{
                BloodUtil.setFirebaseAnalytics(this,"T_Service_Send_F");
            }
        } else {
            if(UserManager.getInstance().isLogin()){
                BloodUtil.setFirebaseAnalytics(this,"F_Service_Send_Images_F");
            }else{
                BloodUtil.setFirebaseAnalytics(this,"T_Service_Send_Images_F");
            }
        }

        sendMsgResult(false, sendData);
    }

    @Override
    public void onLoadMeassageSuccess(List<ChatInfo> chatInfos) {
        // The spinner is stopped first, whatever the page holds.
        mBinding.refreshLayout.setRefreshing(false);
        if (chatInfos != null) {

            // When the user has no c_cid yet, it is taken from the first row's customer-care id,
            // read before the list is reversed.
            if(!chatInfos.isEmpty() && TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getC_cid())) {
                UserInfo userinfo = UserManager.getInstance().getUserInfo();
                userinfo.setC_cid(chatInfos.get(0).getCustomerCareUid().getUserid());
                UserManager.getInstance().login(userinfo);
            }

            // A short page means no older messages remain. A full page of exactly 30 still allows
            // one more request, which may come back empty.
            if (chatInfos.size() < mPageSize) {
                mHasNextPage = false;
            }else{
                mHasNextPage = true;
            }
            if (chatInfos != null) {
                // The page is reversed in place, so it is shown in the opposite order to the one
                // the server returned.
                Collections.reverse(chatInfos);

                // The first load replaces the list; later pages are inserted at position 0, above
                // the rows already shown.
                if (mMessageId == -1) {
                    mChatListAdapter.setNewData(chatInfos);
                } else {
                    mChatListAdapter.addData(0, chatInfos);
                }


                // Only the first non-empty load scrolls to the bottom; older pages leave the
                // scroll position where it is.
                if (mMessageId == -1 && !chatInfos.isEmpty()) {
                    mBinding.rvChat.scrollToPosition(mChatListAdapter.getData().size() - 1);
                }

                if (!chatInfos.isEmpty()) {
                    // The cursor becomes the rid of the row now at index 0 of this page; an empty
                    // page leaves it unchanged.
                    mMessageId = chatInfos.get(0).getRid();
                }
            }
        }
    }

    @Override
    public void onLoadFaile() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    private void getMsgRecord() {
        UserManager.getInstance().getUserInfo();
        // Nothing is requested when no user info is stored. Otherwise the saved c_cid, the cursor
        // and the page size are sent.
        if (UserManager.getInstance().getUserInfo() != null) {
            chatPresenter.getChatList(UserManager.getInstance().getUserId(), UserManager.getInstance().getUserInfo().getC_cid(), mMessageId, mPageSize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            if (selectList.size() > 0) {
                for (LocalMedia localMedia : selectList) {
                    // Each selected image is uploaded from its compressed file, and each becomes
                    // its own row and its own request.
                    File file = new File(localMedia.getCompressPath());
                    uploadPic(file);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (UserManager.getInstance().getUserInfo() != null) {
            // Marks as read every stored service message whose Blong equals the current user id,
            // updating the rows one by one.
            List<ServiceMessage> lists = DbHelper.getInstance().getDaoSession().getServiceMessageDao().queryBuilder().
                    where((ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId()))).list();
            if (lists != null && !lists.isEmpty()) {
                for (ServiceMessage serviceMessage : lists) {
                    serviceMessage.setIsRead(true);
                    DbHelper.getInstance().getDaoSession().getServiceMessageDao().update(serviceMessage);
                }
            }
        }
        // Posted on every destroy with the tag "update_message", even when no user info is stored.
        EventBus.getDefault().post(true, "update_message");

        if (bug5497Workaround != null) {
            bug5497Workaround.destory();
        }
    }
}
