/*
 * Deletes the account in two steps. The delete button opens a ConfirmDialog, and only its OK
 * callback calls deleteUser, which sends the current user id to the delete endpoint. The request
 * is bound to the activity lifecycle until DESTROY through RxSchedulers.compose. On success the
 * local session is cleared, "get_member_list" listeners are told, DialogUtil.loginOut runs and the
 * login chooser opens. On failure a toast is shown and the session is kept.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.ConfirmDialog;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityDeleteAccountBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqLogout;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.DialogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.simple.eventbus.EventBus;

/**
 * Deletes the account after a confirmation, then signs out as a logout does.
 */
public class DeleteAccountActivity extends BloodBaseActivity {

    private BloodActivityDeleteAccountBinding mBinding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_delete_account);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_label_delete_account_btn));
    }

    @Override
    protected void initEvent() {
        mBinding.btnDelete.setOnClickListener(v -> {
            // A new dialog is built on each tap; its cancel callback does nothing, so backing out
            // leaves the account intact.
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(getString(R.string.blood_label_delete_account_tips));
            dialog.setBtnText(getString(R.string.blood_text_delete));
            dialog.setCallback(new ConfirmDialog.SaveCallback() {
                @Override
                public void onOkClick() {
                    // Only the OK button reaches the request, so the account is never deleted
                    // without confirmation.
                    deleteUser();
                }

                @Override
                public void onCancelClick() {

                }
            });
            dialog.showDialog(0);
        });
    }

    @Override
    protected void loadData() {

    }

    private void deleteUser() {
        // Without a signed-in user there is no id to send, so the call returns without a request
        // or a toast.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        // ReqLogout carries only the user id, sent as the request body of deleteUser.
        BloodApiService.Factory.create()
                .deleteUser(new ReqLogout(UserManager.getInstance().getUserId()).toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable t) {
                        // Any failure, not only a lost connection, logs the error and shows the
                        // no-network toast; the account and the local session stay as they were.
                        AnkeLog.e(t.toString());
                        showToast(R.string.anke_label_no_net);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The server has removed the account, so the local session is cleared to
                        // match before the other steps run.
                        UserManager.getInstance().logout();
                        // Posts true under the "get_member_list" tag for any subscribers.
                        EventBus.getDefault().post(true, "get_member_list");
                        DialogUtil.loginOut(DeleteAccountActivity.this);
                        // The chooser is opened before finishOthersActivity is handed its class,
                        // so it is already on the stack when that call runs.
                        openActivity(LoginSelectActivity.class);
                        ActivityManager.getInstance().finishOthersActivity(LoginSelectActivity.class);
                    }
                }));
    }
}
