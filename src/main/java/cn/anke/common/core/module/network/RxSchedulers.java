package cn.anke.common.core.module.network;

import android.content.Context;

import cn.anke.common.core.ui.base.BaseActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler, delivers it on the main thread and ends it with the given
 * lifecycle event.
 */
public class RxSchedulers {

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> compose(LifecycleTransformer lifecycle) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle);
    }

    /**
     * Also shows the loading dialog of the activity on subscribe; the observer dismisses it.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> compose(Context context, LifecycleTransformer lifecycle) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showLoadingDialog();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle);
    }
}
