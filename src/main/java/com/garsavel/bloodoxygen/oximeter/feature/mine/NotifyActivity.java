/*
 * Shows the likes on the user's questions as a paged list. loadData clears the unread state and
 * then requests page 1. Pull-to-refresh resets mPage to 1, while the adapter's load-more callback
 * requests mPage as it stands; mPage moves on only after a full page arrives. Tapping a row opens
 * its question, and tapping its delete icon removes the item on the server and reloads from page
 * 1. Load more stays off until a full page has arrived.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.os.Bundle;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.loadmore.CustomLoadMoreView;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityNotifyBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.QuestionDetailActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.NewMessageCountDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.NewMessageCount;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqChatDelete;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspNews;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The likes inbox: pages through the likes on the user's questions, opens a liked question,
 * removes an item, and clears the unread count once seen.
 */
public class NotifyActivity extends BloodBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The page length asked of the server; a reply shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    private BloodActivityNotifyBinding mBinding;
    private BaseQuickAdapter<RspNews, BaseViewHolder> mAdapter;
    /**
     * Numbered from 1, and always the page the next getData call will ask for: it is reset by
     * onRefresh, raised after a full page and left as it is after a failure.
     */
    private int mPage = 1;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_notify);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_label_notify_title));
        // Passing null data starts the adapter with an empty list, which brings up the empty view.
        mAdapter = new BaseQuickAdapter<RspNews, BaseViewHolder>(R.layout.blood_layout_notify_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, RspNews item) {
                // Only iv_delete is registered for child clicks, so its taps reach the child
                // listener set in initEvent.
                helper.setText(R.id.tv_name, item.getNick_name())
                        .setText(R.id.tv_content, mContext.getString(R.string.blood_label_notify_liked, item.getTitle()))
                        .setText(R.id.tv_time, item.getCtime())
                        .addOnClickListener(R.id.iv_delete);
                // A gender of 2 selects the blood_ic_default_user_women drawable for both the
                // placeholder and the error image; any other value selects the
                // blood_ic_default_user_man one.
                ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                        .url(item.getAvatar())
                        .into(helper.getView(R.id.iv_user))
                        .placeholder(item.getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                        .error(item.getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                        .setCircle().build());
            }
        };
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Tied to rvNotify, so that scrolling near the end calls onLoadMoreRequested while load
        // more is enabled.
        mAdapter.setOnLoadMoreListener(this, mBinding.rvNotify);
        mAdapter.setEmptyView(R.layout.blood_empty_view);
        // Off until a full page arrives, so a short or empty first page never shows the load-more
        // footer.
        mAdapter.setEnableLoadMore(false);
        mBinding.rvNotify.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvNotify.setAdapter(mAdapter);
        mBinding.swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes the item's oid under the key "uid", together with "show_detete" set to true.
            bundle.putString("uid", mAdapter.getItem(position).getOid());
            bundle.putBoolean("show_detete", true);
            openActivity(QuestionDetailActivity.class, bundle);
        });
        // Fires only for the delete icon, the one child view registered in convert.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> removeNews(position));
    }

    @Override
    protected void loadData() {
        // Unread state is cleared before the first request is sent.
        clearUnread();
        getData();
    }

    private void clearUnread() {
        // The stored red-dot counter is set to zero even when no user is signed in.
        SPUtils.getInstance().put("redDotNumber", 0);
        if (UserManager.getInstance().getUserInfo() != null) {
            NewMessageCountDao dao = DbHelper.getInstance().getDaoSession().getNewMessageCountDao();
            // Selects only this user's unread rows, marks each one read and writes them all back
            // in one transaction with updateInTx; an empty result changes nothing.
            List<NewMessageCount> unread = dao.queryBuilder()
                    .where(NewMessageCountDao.Properties.Userid.eq(UserManager.getInstance().getUserId()),
                            NewMessageCountDao.Properties.IsRead.eq(false))
                    .list();
            for (NewMessageCount count : unread) {
                count.setIsRead(true);
            }
            dao.updateInTx(unread);
        }
        // Subscribers to "message" receive 0 once the counts are cleared.
        EventBus.getDefault().post(0, "message");
    }

    private void getData() {
        // Both the user id and the active member's mid come from the signed-in user, so without
        // one no request is made.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        // Asks for page mPage of PAGE_SIZE items, for this user and the active member's mid.
        BloodApiService.Factory.create()
                .getPraiseList(UserManager.getInstance().getUserId(), UserManager.getInstance().getUserInfo().getMid(),
                        mPage, PAGE_SIZE)
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<List<RspNews>>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        // The refresh spinner stops whatever the outcome. A failed page 1 leaves
                        // the current list as it was. A failed later page marks load more as
                        // failed, and since mPage has not moved, the next request asks for the
                        // same page.
                        mBinding.swipeRefresh.setRefreshing(false);
                        if (mPage > 1) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(List<RspNews> news) {
                        mBinding.swipeRefresh.setRefreshing(false);
                        if (mPage == 1) {
                            // Page 1 replaces the whole list, so a refresh or a delete shows fresh
                            // data; a null reply empties it.
                            mAdapter.setNewData(news);
                        } else if (news != null) {
                            mAdapter.addData(news);
                        }
                        // Only a full page means more may follow.
                        if (news != null && news.size() >= PAGE_SIZE) {
                            // For example, 10 items on page 1 enable load more and move mPage to
                            // 2, while 4 items on page 2 end paging with mPage left at 2.
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreComplete();
                            mPage++;
                        } else {
                            // Shows the end state, after which the adapter makes no more load-more
                            // requests.
                            mAdapter.loadMoreEnd();
                        }
                    }
                }));
    }

    private void removeNews(int position) {
        RspNews news = mAdapter.getItem(position);
        ReqChatDelete req = new ReqChatDelete();
        req.setUserid(UserManager.getInstance().getUserId());
        // Requires a signed-in user, whose active member's mid goes into the request next to the
        // liked question's oid.
        req.setMid(UserManager.getInstance().getUserInfo().getMid());
        req.setOid(news.getOid());
        BloodApiService.Factory.create()
                .removeNews(req.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        // On failure the list is left unchanged.
                        showToast(R.string.anke_label_no_net);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The likes on that question are gone: the list is loaded again.
                        onRefresh();
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes getData replace the list rather than append to it.
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests mPage, which was already raised after the last full page.
        getData();
    }
}
