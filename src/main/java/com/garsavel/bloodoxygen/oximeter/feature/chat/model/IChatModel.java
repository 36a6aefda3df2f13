/*
 * Chat data access for the chat screen: both operations run asynchronously and report back through
 * an IBaseListener tied to the given activity.
 */
package com.garsavel.bloodoxygen.oximeter.feature.chat.model;

import cn.anke.common.core.ui.base.BaseActivity;

import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.base.IBaseModel;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.SendMsgData;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.SendMsgResponse;

import java.util.List;

public interface IChatModel extends IBaseModel {
    /**
     * rid is the paging cursor. ChatModelImp forwards it to getCustomer between customerCareUid and
     * pageSize.
     */
    void getChatList(BaseActivity activity, String uid, String customerCareUid, int rid, int pageSize, IBaseListener<List<ChatInfo>> listener);

    /**
     * Posts one outgoing message and hands the server's SendMsgResponse, or the failure, to the
     * listener.
     */
    void sendMsgRequest(BaseActivity activity, SendMsgData data, IBaseListener<SendMsgResponse> listener);


}
