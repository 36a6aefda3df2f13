package com.garsavel.bloodoxygen.oximeter.feature.service.model;

import cn.anke.common.core.exception.BaseException;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.ui.base.BaseActivity;

import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ServiceChatInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodMessageApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * Network access for the customer-service conversation list.
 */
public class CustomerServiceModelImp implements ICustomerServiceModel {

    @Override
    public void getChatList(BaseActivity activity, String uid, int page, int count, IBaseListener<List<ServiceChatInfo>> listener) {
        // Fetches one page of conversations for uid. It is disposed when the activity is
        // destroyed, so the listener gets nothing after that. Failures arrive wrapped in a
        // BaseException.
        BloodMessageApiService.Factory
                .create()
                .getMessageList(uid, page, count)
                .compose(RxSchedulers.compose(activity, activity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<List<ServiceChatInfo>>(activity, new BloodAPICallback<List<ServiceChatInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new BaseException(e));
                    }

                    @Override
                    public void onNext(List<ServiceChatInfo> info) {
                        listener.onSuccess(info);
                    }
                }));
    }
}
