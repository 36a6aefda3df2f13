/*
 * Defines the login data call: given the calling activity and a ReqLogin, it reports the resulting
 * UserInfo through an IBaseListener.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import cn.anke.common.core.ui.base.BaseActivity;

import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.base.IBaseModel;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqLogin;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;

interface ILoginModel extends IBaseModel {

    void login(BaseActivity activity, ReqLogin login,IBaseListener<UserInfo> listener);
}
