/*
 * Sends a login request built from ReqLogin to the blood API and reports the outcome to a
 * listener. The stream is composed with the activity and bound to its DESTROY event. A success
 * passes the UserInfo through unchanged, and an error is wrapped in BaseException before reaching
 * the listener.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import cn.anke.common.core.exception.BaseException;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.ui.base.BaseActivity;

import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqLogin;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

class LoginModelImp implements ILoginModel {
    @Override
    public void login(BaseActivity activity, ReqLogin reqLogin, IBaseListener<UserInfo> listener) {
        // The request body comes from ReqLogin.toRequestBody, so the fields set on reqLogin decide
        // what is sent.
        BloodApiService.Factory.create().login(reqLogin.toRequestBody())
                .compose(RxSchedulers.compose(activity, activity.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(activity, new BloodAPICallback<UserInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // Wrapping gives the listener a single exception type to handle.
                        listener.onError(new BaseException(e));
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        listener.onSuccess(userInfo);
                    }
                }));
    }
}
