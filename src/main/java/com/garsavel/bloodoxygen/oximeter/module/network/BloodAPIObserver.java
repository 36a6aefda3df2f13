/*
 * Adapts an RxJava Observer of APIResult into the simpler BloodAPICallback. A normal result is
 * unwrapped and passed to onNext, while a null response or an unhandled code becomes an onError
 * call. Two codes are handled without the callback. Code 11 writes a log file, logs the user out,
 * posts an event and opens the login screen. Code 13 writes the same log and shows an offline
 * dialog. The activity is held weakly, so the UI steps first check that it is still reachable.
 * onError always closes the loading dialog, onComplete does so only when autoLoadingViewDismiss is
 * true, and both then call onFinish.
 */
package com.garsavel.bloodoxygen.oximeter.module.network;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.ui.base.BaseActivity;
import cn.anke.common.core.util.FileIOUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.utils.DialogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

public class BloodAPIObserver<T> implements Observer<APIResult<T>> {
    private static final String TAG = BloodAPIObserver.class.getSimpleName();
    /**
     * Weak so that a pending request does not keep a finished activity alive. get() may return
     * null at any point.
     */
    private WeakReference<BaseActivity> mWeakReference;
    private BloodAPICallback<T> mCallback;
    /**
     * When true, onError also removes the last child of the activity's root ConstraintLayout,
     * which this flag marks as the loading view.
     */
    private boolean showLoadingView = false;
    /**
     * 请求完成时是否自动关闭加载框
     */
    private boolean autoLoadingViewDismiss = true;

    /**
     * Base constructor: the loading-view flag stays false and the dialog is dismissed on
     * completion by default.
     */
    public BloodAPIObserver(BaseActivity activity, BloodAPICallback<T> callback) {
        mWeakReference = new WeakReference<BaseActivity>(activity);
        mCallback = callback;
    }
    public BloodAPIObserver(BaseActivity activity,Class<T> cls, BloodAPICallback<T> callback) {
        mWeakReference = new WeakReference<BaseActivity>(activity);
        mCallback = callback;
    }

    public BloodAPIObserver(BaseActivity activity, boolean showLoadingView, BloodAPICallback<T> callback) {
        this(activity,callback);
        this.showLoadingView = showLoadingView;
    }

    /**
     * Passing autoLoadingViewDismiss as false leaves the loading dialog open after onComplete, so
     * the caller must close it. onError still closes it.
     */
    public BloodAPIObserver(BaseActivity activity, boolean showLoadingView, boolean autoLoadingViewDismiss, BloodAPICallback<T> callback) {
        this(activity, callback);
        this.showLoadingView = showLoadingView;
        this.autoLoadingViewDismiss = autoLoadingViewDismiss;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Forwards the Disposable so the callback can cancel the request.
        mCallback.onSubscribe(d);
    }

    @Override
    public void onNext(APIResult<T> response) {
        // A null emission is treated as no network: a toast is shown if the activity is reachable,
        // and the callback gets an error instead of data.
        if (response == null) {
            showToast(R.string.anke_label_no_net);
            mCallback.onError(new IllegalAccessError("network result is null"));
        } else if (response.isNormal()) {
            // Only the data payload reaches the callback. The code and message are dropped on
            // success.
            mCallback.onNext(response.getData());
        } else {
            // Neither this branch nor code 13 calls the callback, so the caller sees no onNext or
            // onError for these codes, only onFinish from onComplete. If the activity is gone, the
            // branch does nothing at all.
            if (11 == response.getCode()) {
                //会话失效
                if (mWeakReference.get() != null) {
                    // Builds one log line, for example
                    // code=11,data=null,message=x,userId=null,token=null------. The token is
                    // masked as *** whenever user info exists.
                    StringBuilder builder = new StringBuilder();
                    builder.append("code=" + response.getCode());
                    builder.append(",");
                    builder.append("data=" + response.getData());
                    builder.append(",");
                    builder.append("message=" + response.getMessage());
                    builder.append(",");
                    builder.append("userId=" + (UserManager.getInstance().getUserInfo() == null ? "null" : UserManager.getInstance().getUserId()));
                    builder.append(",");
                    builder.append("token=" + (UserManager.getInstance().getUserInfo() == null ? "null" : "***"));
                    builder.append("------");
                    // Each occurrence writes to a new file named after the current millisecond
                    // time under the log directory.
                    FileIOUtils.writeFileFromString(
                            Constant.FilePath.LOG_PATH + File.separator + System.currentTimeMillis() + ".txt",
                            builder.toString(), true);
                    // The session is cleared before the login screen opens. Then
                    // finishOthersActivity is asked to close every activity except the login one.
                    UserManager.getInstance().logout();
                    // Notifies EventBus subscribers registered for the get_member_list tag,
                    // passing the value true.
                    EventBus.getDefault().post(true, "get_member_list");
                    mWeakReference.get().openActivity(LoginSelectActivity.class);
                    ActivityManager.getInstance().finishOthersActivity(LoginSelectActivity.class);
                }
            } else if (13 == response.getCode()) {
                //被顶号
                if (mWeakReference.get() != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("code=" + response.getCode());
                    builder.append(",");
                    builder.append("data=" + response.getData());
                    builder.append(",");
                    builder.append("message=" + response.getMessage());
                    builder.append(",");
                    builder.append("userId=" + (UserManager.getInstance().getUserInfo() == null ? "null" : UserManager.getInstance().getUserId()));
                    builder.append(",");
                    builder.append("token=" + (UserManager.getInstance().getUserInfo() == null ? "null" : "***"));
                    builder.append("------");
                    FileIOUtils.writeFileFromString(
                            Constant.FilePath.LOG_PATH + File.separator + System.currentTimeMillis() + ".txt",
                            builder.toString(), true);
                    // Only the dialog is shown. Unlike code 11, the user stays logged in here.
                    DialogUtil.showOfflineDialog(mWeakReference.get());
                }
            } else {
                TextUtils.isEmpty(response.getMessage());
                // Any other code becomes an error whose message ends with that code; for example,
                // code 5 gives a message ending in 5.
                mCallback.onError(new IllegalAccessError("请求成功，response code is't " + response.getCode()));
            }
        }
    }

    /**
     * Assumes the content view's first child is a ConstraintLayout and removes that layout's last
     * child. It is called only from onError, when showLoadingView is true and the activity is
     * reachable.
     */
    private void removeLoadingView() {
        ViewGroup contentParent = mWeakReference.get().findViewById(android.R.id.content);
        ConstraintLayout currentListView = (ConstraintLayout) contentParent.getChildAt(0);
        currentListView.removeViewAt(currentListView.getChildCount() - 1);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e);
        if (mWeakReference.get() != null) {
            // Dismissed regardless of autoLoadingViewDismiss, since an error ends the request.
            mWeakReference.get().dismissLoadingDialog();
            if (showLoadingView) {
                removeLoadingView();
            }
        }
        // onFinish is called here too because RxJava never calls onComplete after onError.
        mCallback.onError(e);
        mCallback.onFinish();
    }

    @Override
    public void onComplete() {
        if (mWeakReference.get() != null && autoLoadingViewDismiss) {
            mWeakReference.get().dismissLoadingDialog();
        }
        mCallback.onFinish();
    }

    /**
     * Both toast helpers do nothing once the activity has been collected.
     */
    private void showToast(int messageId) {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showToast(messageId);
        }
    }

    private void showToast(String message) {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showToast(message);
        }
    }
}
