/*
 * Fetches the paged list of service conversations for the signed-in user and reports it to
 * ICustomerServiceView. The user id is read from UserManager each time getChatList runs, so the
 * list follows whoever is signed in at that moment.
 */
package com.garsavel.bloodoxygen.oximeter.feature.service.presenter;

import cn.anke.common.core.exception.BaseException;

import com.garsavel.bloodoxygen.oximeter.base.BasePresenter;
import com.garsavel.bloodoxygen.oximeter.base.IBaseListener;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.feature.service.model.CustomerServiceModelImp;
import com.garsavel.bloodoxygen.oximeter.feature.service.model.ICustomerServiceModel;
import com.garsavel.bloodoxygen.oximeter.feature.service.view.ICustomerServiceView;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.ServiceChatInfo;

import java.util.List;

public class CustomerServicePresenter extends BasePresenter<ICustomerServiceModel, ICustomerServiceView> {
    public CustomerServicePresenter(ICustomerServiceView view) {
        attachModelView(new CustomerServiceModelImp(), view);
    }

    public void getChatList(int page, int pageSize) {
        // With no user info there is no id to query, so the method returns and the view gets
        // neither a success nor an error callback.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }

        mModel.getChatList(getBaseActivity(), UserManager.getInstance().getUserId(), page, pageSize, new IBaseListener<List<ServiceChatInfo>>() {
            @Override
            public void onSuccess(List<ServiceChatInfo> result) {
                // A null list is reported as an error, while an empty list counts as success.
                if (result != null) {
                    mView.loadChatListSuccess(result);
                } else {
                    mView.loadChatListError();
                }
            }

            @Override
            public void onError(BaseException error) {
                mView.loadChatListError();
            }
        });
    }
}
