package com.garsavel.bloodoxygen.oximeter.feature.service.model;

import cn.anke.common.core.ui.base.BaseActivity;

import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.base.IBaseModel;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.SendMsgData;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.SendMsgResponse;

import java.util.List;

/**
 * Loads pages of one conversation and sends replies. Results come back through the listener.
 */
public interface IChatModel extends IBaseModel {

    void getChatList(BaseActivity activity, String user_id, String customerUid, int rid, int limit, IBaseListener<List<ChatInfo>> listener);

    void sendMsgRequest(BaseActivity activity, SendMsgData sendData, IBaseListener<SendMsgResponse> listener);

}
