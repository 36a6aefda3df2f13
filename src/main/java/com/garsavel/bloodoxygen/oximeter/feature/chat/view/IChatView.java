/*
 * Callbacks a chat view implements. Send outcomes carry the ChatInfo row that was sent so its
 * status can be updated, and history loads report either a page or a failure.
 */
package com.garsavel.bloodoxygen.oximeter.feature.chat.view;

import com.garsavel.bloodoxygen.oximeter.base.IBaseView;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.SendMsgResponse;

import java.util.List;

public interface IChatView extends IBaseView {
    void sendSuccess(SendMsgResponse sendMsgResponse, ChatInfo sendData);
    void sendFaile(ChatInfo sendData);
    void onLoadMeassageSuccess(List<ChatInfo> chatInfos);
    void onLoadFaile();
}
