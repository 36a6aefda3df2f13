/*
 * Callbacks through which the presenter delivers one loaded page of customer chat threads, or
 * reports that loading that page failed.
 */
package com.garsavel.bloodoxygen.oximeter.feature.service.view;

import com.garsavel.bloodoxygen.oximeter.base.IBaseView;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ServiceChatInfo;

import java.util.List;

public interface ICustomerServiceView extends IBaseView {
    void loadChatListSuccess(List<ServiceChatInfo> chatBeanList);

    void loadChatListError();
}
