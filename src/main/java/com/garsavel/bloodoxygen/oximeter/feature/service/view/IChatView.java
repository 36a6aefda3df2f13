/*
 * Callbacks a chat presenter uses to report a loaded message list or a load failure, and, for each
 * sent ChatInfo, success with the server response or failure.
 */
package com.garsavel.bloodoxygen.oximeter.feature.service.view;

import com.garsavel.bloodoxygen.oximeter.base.IBaseView;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.SendMsgResponse;

import java.util.List;

public interface IChatView extends IBaseView {
    void onLoadMeassageSuccess(List<ChatInfo> chatInfos);

    void onLoadFaile();

    void sendSuccess(SendMsgResponse msgResponse, ChatInfo info);

    void sendFaile(ChatInfo info);
}
