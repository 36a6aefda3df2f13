package com.garsavel.bloodoxygen.oximeter.feature.service.model;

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

/**
 * Network access for one chat conversation. Results and failures are delivered to the given
 * listener.
 */
public class ChatModelImp implements IChatModel {
    @Override
    public void getChatList(BaseActivity activity, String uid, String customerUid, int rid, int count, IBaseListener<List<ChatInfo>> listener) {
        // Requests one page of messages between uid and customerUid. The subscription is disposed
        // when the activity is destroyed, and the listener is not called after that.
        BloodMessageApiService.Factory
                .create()
                .getCustomerCare(uid, customerUid, rid, count)
                .compose(RxSchedulers.compose(activity, activity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<List<ChatInfo>>(activity, new BloodAPICallback<List<ChatInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Every failure reaches the listener wrapped in a BaseException.
                        listener.onError(new BaseException(e));
                    }

                    @Override
                    public void onNext(List<ChatInfo> info) {
                        listener.onSuccess(info);
                    }
                }));
    }

    @Override
    public void sendMsgRequest(BaseActivity activity, SendMsgData data, IBaseListener<SendMsgResponse> listener) {
        // The message is sent as the request body built by toRequestBody. Like the list request,
        // it stops when the activity is destroyed.
        BloodMessageApiService.Factory
                .create()
                .replyMsg(data.toRequestBody())
                .compose(RxSchedulers.compose(activity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<SendMsgResponse>(activity, new BloodAPICallback<SendMsgResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new BaseException(e));
                    }

                    @Override
                    public void onNext(SendMsgResponse info) {
                        listener.onSuccess(info);
                    }
                }));

    }
}
