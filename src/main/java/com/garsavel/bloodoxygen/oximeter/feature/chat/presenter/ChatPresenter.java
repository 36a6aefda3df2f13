/*
 * Connects the chat view to ChatModelImp. Each call forwards to the model with the attached
 * activity and turns the listener result into a view callback.
 */
package com.garsavel.bloodoxygen.oximeter.feature.chat.presenter;

import cn.anke.common.core.exception.BaseException;

import com.garsavel.bloodoxygen.oximeter.base.BasePresenter;
import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.feature.chat.model.ChatModelImp;
import com.garsavel.bloodoxygen.oximeter.feature.chat.model.IChatModel;
import com.garsavel.bloodoxygen.oximeter.feature.chat.view.IChatView;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.SendMsgData;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.SendMsgResponse;

import java.util.List;

public class ChatPresenter extends BasePresenter<IChatModel, IChatView> {


    public ChatPresenter(IChatView view) {
        super();
        // Each presenter creates its own ChatModelImp here, paired with the given view.
        attachModelView(new ChatModelImp(), view);
    }

    public void getChatList(String uid, String customerCareUid, int rid, int pageSize) {
        mModel.getChatList(getBaseActivity(), uid, customerCareUid, rid, pageSize, new IBaseListener<List<ChatInfo>>() {
            @Override
            public void onSuccess(List<ChatInfo> chatInfo) {
                mView.onLoadMeassageSuccess(chatInfo);
            }

            @Override
            public void onError(BaseException e) {
                // The exception detail is dropped; the view only learns that loading failed.
                mView.onLoadFaile();
            }
        });
    }

    /**
     * send_info is captured and passed back unchanged on both success and failure, so the view can
     * tell which outgoing message the result belongs to.
     */
    public void sendMsgRequest(SendMsgData data, final ChatInfo send_info) {
        mModel.sendMsgRequest(getBaseActivity(), data, new IBaseListener<SendMsgResponse>() {
            @Override
            public void onSuccess(SendMsgResponse response) {
                mView.sendSuccess(response, send_info);
            }

            @Override
            public void onError(BaseException e) {
                mView.sendFaile(send_info);
            }
        });
    }

}
