/*
 * Connects the chat screen to its model. Each public method passes the request to a ChatModelImp
 * along with the base activity. The listener's success or error callback is then turned into the
 * matching IChatView call. The ChatInfo given to sendMsgRequest is carried through unchanged, so
 * the view can update that same row when the send ends.
 */
package com.garsavel.bloodoxygen.oximeter.feature.service.presenter;

import cn.anke.common.core.exception.BaseException;

import com.garsavel.bloodoxygen.oximeter.base.BasePresenter;
import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.feature.service.model.ChatModelImp;
import com.garsavel.bloodoxygen.oximeter.feature.service.model.IChatModel;
import com.garsavel.bloodoxygen.oximeter.feature.service.view.IChatView;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.SendMsgData;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.SendMsgResponse;

import java.util.List;

public class ChatPresenter extends BasePresenter<IChatModel, IChatView> {
    public ChatPresenter(IChatView view) {
        attachModelView(new ChatModelImp(), view);
    }

    /**
     * Loads one page of history between current_userid and send_to, passing messageid and
     * page_size on as given. Any error reaches the view as onLoadFaile, and the exception is
     * dropped.
     */
    public void getChatList(String current_userid, String send_to, int messageid, int page_size) {
        mModel.getChatList(getBaseActivity(), current_userid, send_to, messageid, page_size, new IBaseListener<List<ChatInfo>>() {
            @Override
            public void onSuccess(List<ChatInfo> result) {
                mView.onLoadMeassageSuccess(result);
            }

            @Override
            public void onError(BaseException error) {
                mView.onLoadFaile();
            }
        });
    }

    public void sendMsgRequest(SendMsgData requestData, ChatInfo send_info) {
        mModel.sendMsgRequest(getBaseActivity(), requestData, new IBaseListener<SendMsgResponse>() {
            @Override
            public void onSuccess(SendMsgResponse result) {
                // The result is forwarded even when null, so the view decides what a null response
                // means.
                mView.sendSuccess(result, send_info);
            }

            @Override
            public void onError(BaseException error) {
                mView.sendFaile(send_info);
            }
        });
    }
}
