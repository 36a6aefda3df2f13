/*
 * Base presenter that binds a model to a view and gives subclasses a proxy for the view, so that
 * calls made after the screen is gone do nothing. attachModelView holds the real view only through
 * a weak reference. It builds a dynamic proxy over the interfaces found in the view's class chain,
 * and each proxied call is forwarded to the live view. The proxy returns null once the view is
 * collected or onDettach has cleared the reference, while mView itself stays non-null.
 * getBaseActivity resolves a host activity from the view and falls back to ActivityManager's
 * current activity.
 */
package com.garsavel.bloodoxygen.oximeter.base;

import android.app.Activity;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.ui.base.BaseActivity;
import cn.anke.common.core.ui.base.BaseFragment;
import cn.anke.common.core.util.AnkeLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BasePresenter <M extends IBaseModel,V extends IBaseView >{

    protected M mModel;
    protected V  mView;

    protected WeakReference<V> mViewRef;

    public void attachModelView(M model,V view){

        // Only the weak reference points at the real view, so the presenter never keeps a closed
        // page alive.
        mViewRef= new WeakReference<V>(view);//保证View 随着页面的关闭而消失
        this.mModel =model;
        //初始化代理的View(mView)，当View已被回收时不去调用View层



        List<Class<?>> allClass = new ArrayList<>();

        Class<?> cls = view.getClass();
        // Interfaces declared directly on each class are gathered, walking up from the view's
        // class and stopping before BaseActivity, Activity or Object. A fragment view therefore
        // walks all the way to Object.
        while (!cls.equals(BaseActivity.class) && !cls.equals(Activity.class) && !cls.equals(Object.class)) {
            allClass.addAll(Arrays.asList(cls.getInterfaces()));
            cls = cls.getSuperclass();
        }

        //动态代理
        mView =(V) Proxy.newProxyInstance(this.getClass().getClassLoader(),
                allClass.toArray(new Class[allClass.size()]), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                WeakReference<V> ref = mViewRef;
                V v = ref != null ? ref.get() : null;
                // A missing view turns the call into a logged no-op that returns null.
                if (v == null) {
                    AnkeLog.d("invoke:" + proxy.getClass().getSimpleName() + "=====================>界面已经被回收");
                    return null;
                }
                return method.invoke(v, args);
            }
        });
    }

    /**
     * 解除绑定
     */
    public void onDettach(){
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public BaseActivity getBaseActivity(){
        WeakReference<V> ref = mViewRef;
        V view = ref != null ? ref.get() : null;
        // With no live view, the top activity tracked by ActivityManager is used.
        if (view == null) {
            return (BaseActivity) ActivityManager.getInstance().currentActivity();
        }
        if(view instanceof BaseActivity)
            return (BaseActivity) view;
        // A fragment view yields its host activity through getLifecycleActivity, cast to
        // BaseActivity.
        if(view instanceof BaseFragment){
            return  (BaseActivity)((BaseFragment) view).getLifecycleActivity();
        }

        return (BaseActivity) ActivityManager.getInstance().currentActivity();
    }

}
