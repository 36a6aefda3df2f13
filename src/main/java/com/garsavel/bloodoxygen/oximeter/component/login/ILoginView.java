/*
 * Receives login results: loginSuccess gets the user and login type, while loginFail may be left
 * empty.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import com.garsavel.bloodoxygen.oximeter.base.IBaseView;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;

public interface ILoginView extends IBaseView {

    default void loginFail() {
    }

    void loginSuccess(UserInfo info, int type);
}
