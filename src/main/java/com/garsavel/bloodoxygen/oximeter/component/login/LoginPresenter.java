/*
 * Connects an ILoginView to LoginModelImp: login runs the request through the model with the base
 * activity and turns the result into loginSuccess or loginFail on the view.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import cn.anke.common.core.exception.BaseException;

import com.garsavel.bloodoxygen.oximeter.base.BasePresenter;
import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqLogin;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;

class LoginPresenter extends BasePresenter<ILoginModel, ILoginView> {
    public LoginPresenter(ILoginView view) {
        attachModelView(new LoginModelImp(), view);
    }
    void login(ReqLogin reqLogin) {
        mModel.login(getBaseActivity(), reqLogin, new IBaseListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The login type is read back from the request so the view can tell which kind of
                // login succeeded; LoginActivity, for example, skips the measurement move for type
                // 4.
                mView.loginSuccess(userInfo,reqLogin.getLogin_type());
            }

            @Override
            public void onError(BaseException e) {
                // Error details are dropped; the view learns only that login failed.
                mView.loginFail();
            }
        });
    }
}
