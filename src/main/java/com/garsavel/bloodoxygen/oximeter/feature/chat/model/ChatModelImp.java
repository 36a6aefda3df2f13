/*
 * Fetches chat history and sends messages through the message API service, turning each Rx result
 * into a call on the caller's IBaseListener. Both requests are bound to the given activity's
 * lifecycle, so they stop delivering once it is destroyed. Any failure reaches the listener
 * wrapped in a BaseException.
 */
package com.garsavel.bloodoxygen.oximeter.feature.chat.model;

import cn.anke.common.core.exception.BaseException;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.ui.base.BaseActivity;

import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.SendMsgData;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.SendMsgResponse;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodMessageApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class ChatModelImp implements IChatModel {
    @Override
    public void getChatList(BaseActivity activity, String uid, String customerCareUid, int rid, int pageSize, IBaseListener<List<ChatInfo>> listener) {
        // The paging arguments go to getCustomer unchanged, and the returned list is passed to
        // onSuccess as received.
        BloodMessageApiService.Factory
                .create()
                .getCustomer(uid, customerCareUid, rid, pageSize)
                .compose(RxSchedulers.compose(activity, activity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(activity, new BloodAPICallback<List<ChatInfo>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        listener.onError(new BaseException(throwable));
                    }

                    @Override
                    public void onNext(List<ChatInfo> bean) {
                        listener.onSuccess(bean);
                    }
                }));
    }

    @Override
    public void sendMsgRequest(BaseActivity activity, SendMsgData data, IBaseListener<SendMsgResponse> listener) {
        // The SendMsgData is converted to a request body here. Unlike getChatList, only the
        // lifecycle transformer, not the activity, is passed to RxSchedulers.compose.
        BloodMessageApiService.Factory.create().sendMsg(data.toRequestBody())
                .compose(RxSchedulers.compose(activity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(activity, new BloodAPICallback<SendMsgResponse>() {
                    @Override
                    public void onError(Throwable throwable) {
                        listener.onError(new BaseException(throwable));
                    }

                    @Override
                    public void onNext(SendMsgResponse bean) {
                        listener.onSuccess(bean);
                    }
                }));
    }
}
