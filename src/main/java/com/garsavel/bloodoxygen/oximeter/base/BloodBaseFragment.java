/*
 * Base fragment that merges setUserVisibleHint, hidden state and resume/pause into one visibility
 * state, currentVisibleState. That state drives the onFragmentFirstVisible, onFragmentResume and
 * onFragmentPause hooks. Every change goes through dispatchUserVisibleHint, which ignores repeats,
 * refuses to show a child while its parent BloodBaseFragment is invisible, and forwards the new
 * state to eligible child BloodBaseFragments. loadData runs lazily, once per view lifetime, only
 * after onActivityCreated has marked the view created and the fragment is visible. EventBus
 * registration lasts from onViewCreated to onDestroyView, and registered presenters are detached
 * in onDestroy.
 */
package com.garsavel.bloodoxygen.oximeter.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.anke.common.core.ui.base.BaseFragment;
import cn.anke.common.core.util.AnkeLog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class BloodBaseFragment extends BaseFragment implements IBaseView {
    private final static String TAG = "BloodBaseFragment";
    protected View mRootView;
    /**
     * The visibility last dispatched; dispatchUserVisibleHint acts only when the requested state
     * differs from it.
     */
    protected boolean currentVisibleState = false;
    /**
     * Set in onActivityCreated and cleared in onDestroyView. Hint changes that arrive while it is
     * false are not dispatched, because onActivityCreated reads the hint itself.
     */
    protected boolean isViewCreated;
    protected boolean isUIVisible;
    /**
     * Stays true until the first visible dispatch. onDestroyView resets it, so a recreated view
     * loads again and fires onFragmentFirstVisible again.
     */
    private boolean mIsFirstVisible = true;
    private List<BasePresenter> mPresenters;

    {
        mPresenters = new ArrayList<>();
    }

    /**
     * 初始化view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = initView(inflater, container);
        return mRootView;
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.e(TAG, "setUserVisibleHint: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            if (isVisibleToUser && !this.currentVisibleState) {
                this.isUIVisible = true;
                // lazyLoad must run before dispatchUserVisibleHint(true), which clears
                // mIsFirstVisible and would make lazyLoad skip loadData.
                lazyLoad();
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && this.currentVisibleState) {
                this.isUIVisible = false;
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e(TAG, "onViewCreated: ");
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().registerSticky(this);
    }

    public void regesterPresenter(BasePresenter presenter) {
        if (!mPresenters.contains(presenter)) {
            mPresenters.add(presenter);
        }
    }

    protected abstract void loadData();

    /**
     * 视图已创建、可见且首次可见时加载数据
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible && mIsFirstVisible) {
            Log.e(TAG, "lazyLoad: " + this);
            loadData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // Counts as visible only when the fragment is not hidden and its user-visible hint is set.
        isUIVisible = !isHidden() && getUserVisibleHint();
        // Placed before the dispatch for the same reason as in setUserVisibleHint: the dispatch
        // clears mIsFirstVisible.
        lazyLoad();
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first visible dispatch is left to onActivityCreated or setUserVisibleHint; here
        // onResume only restores visibility after a pause.
        if (!mIsFirstVisible) {
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    private boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    /**
     * 分发可见状态，回调内部维护的生命周期方法。
     */
    private void dispatchUserVisibleHint(boolean isVisibleToUser) {
        //当前Fragment是child时，父Fragment不可见则不分发可见
        if (isVisibleToUser && isParentInvisible()) {
            return;
        }
        //状态未变化时不重复分发
        if (this.currentVisibleState == isVisibleToUser) {
            return;
        }
        // The state is stored before the hooks and the child dispatch, so children that call
        // isParentInvisible already see this fragment as visible.
        this.currentVisibleState = isVisibleToUser;
        if (isVisibleToUser) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            // On hide, children are paused before this fragment's onFragmentPause; on show the
            // order is reversed, with the parent going first.
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    /**
     * 父fragment是否不可见。没有父fragment时返回false
     */
    private boolean isParentInvisible() {
        // Any parent fragment must be a BloodBaseFragment for this cast to succeed.
        BloodBaseFragment parentFragment = (BloodBaseFragment) getParentFragment();
        return (parentFragment != null && !parentFragment.isSupportVisible());
    }

    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    /**
     * 将可见状态分发给未隐藏且getUserVisibleHint为true的子Fragment
     */
    private void dispatchChildVisibleState(boolean isVisible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                // Children that are not BloodBaseFragment instances are skipped.
                if (child instanceof BloodBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BloodBaseFragment) child).dispatchUserVisibleHint(isVisible);
                }
            }
        }
    }

    /**
     * 对用户第一次可见
     */
    public void onFragmentFirstVisible() {
        // The default only logs. It is called once per view lifetime, just before the first
        // onFragmentResume.
        AnkeLog.e(getClass().getSimpleName() + "  " + "对用户第一次可见");
    }

    /**
     * 对用户可见
     */
    public void onFragmentResume() {
        AnkeLog.e(getClass().getSimpleName() + "  " + "对用户可见");

    }

    /**
     * 对用户不可见
     */
    public void onFragmentPause() {
        AnkeLog.e(getClass().getSimpleName() + "  " + "对用户不可见");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These resets let a view recreated on the same fragment lazily load and fire
        // first-visible again.
        isViewCreated = false;
        mIsFirstVisible = true;
        this.isUIVisible = false;
        //view销毁后注销EventBus

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Presenters outlive the view and are detached only when the fragment itself is destroyed.
        for (BasePresenter baseP : mPresenters) {
            baseP.onDettach();
        }
        mPresenters.clear();
    }


    @Override
    public void refreshFinish() {
    }

    @Override
    public void loadDataFail() {

    }

}
