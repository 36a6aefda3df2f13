package com.garsavel.bloodoxygen.oximeter.feature.service.model;

import cn.anke.common.core.ui.base.BaseActivity;

import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.base.IBaseModel;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ServiceChatInfo;

import java.util.List;

/**
 * Loads pages of a user's conversation list.
 */
public interface ICustomerServiceModel extends IBaseModel {

    void getChatList(BaseActivity activity, String uid, int page, int count, IBaseListener<List<ServiceChatInfo>> listener);
}
