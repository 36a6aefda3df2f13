/*
 * Shows the current user's blood-oxygen records as a list grouped under date headers, with
 * pull-to-refresh, paging and per-record delete. On load it first fills the list from the local
 * database and then requests page one from the server. Refresh resets to page one and load-more
 * asks for the page held in mPageNum; both go through getMeasureList, which passes non-empty
 * results to setListData for grouping. Tapping a record opens DetailActivity, while its delete
 * action goes through DeleteDialog to deleteRecord, whose success removes the row, deletes the
 * local copy and posts EventBus notices. Nothing is loaded while UserManager has no user info.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.os.Bundle;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.DeleteDialog;
import com.garsavel.bloodoxygen.oximeter.customview.loadmore.CustomLoadMoreView;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityHistoryBinding;
import com.garsavel.bloodoxygen.oximeter.feature.chart.ChartGroupAdapter;
import com.garsavel.bloodoxygen.oximeter.feature.chart.DetailActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.RspMeasureDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartSection;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqDeleteData;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspMeasureList;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 功能简介:历史数据
 */
public class HistoryActivity extends BloodBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, DeleteDialog.DeleteCallback {
    /**
     * Rows for the adapter: a header section carrying a date string, followed by record sections
     * for that date. The adapter is constructed on this list, so its add and remove calls change
     * this list too, and postEventRefresh reads it directly by adapter position.
     */
    private List<ChartSection> mList = new ArrayList<>();
    private ChartGroupAdapter mAdapter;
    /**
     * The 1-based number of the next server page to request. setListData raises it after each full
     * page of 10, and onRefresh resets it to 1.
     */
    private int mPageNum = 1;
    private BloodActivityHistoryBinding mBinding;
    private DeleteDialog mDeleteDialog;
    /**
     * Holds only the local-database subscription, which is not bound to the activity lifecycle, so
     * onDestroy disposes it.
     */
    private Disposable mDisposable;

    @Override
    protected void initData() {
        BloodUtil.setFirebaseAnalytics(this, "Mine_History");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_history);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_history));
        mBinding.swipeRefresh.setOnRefreshListener(this);
        mBinding.swipeRefresh.setColorSchemeResources(R.color.blood_text_369be4);
        mBinding.rvDetail.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChartGroupAdapter(mList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mBinding.rvDetail);
        mAdapter.setEmptyView(R.layout.blood_empty_view);
        // Load-more stays off until a server page comes back with 10 records, at which point
        // setListData turns it on.
        mAdapter.setEnableLoadMore(false);
        mBinding.rvDetail.setAdapter(mAdapter);
        // The dialog reports a confirmed delete back through onDeleteClick.
        mDeleteDialog = new DeleteDialog(this);
        mDeleteDialog.setCallback(this);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Header rows are skipped; a record row opens DetailActivity with the record and
                // its adapter position.
                case R.id.content: {
                    ChartSection item = (ChartSection) adapter.getItem(position);
                    if (item != null && !item.isHeader) {
                        RspMeasure rspMeasure = item.t;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", rspMeasure);
                        bundle.putInt("position", position);
                        openActivity(DetailActivity.class, bundle);
                    }
                }
                break;

                // The right view asks for confirmation first, and onDeleteClick later receives a
                // record and position to delete.
                case R.id.right:
                    if (mDeleteDialog != null) {
                        ChartSection item = (ChartSection) adapter.getItem(position);
                        if (item != null && !item.isHeader) {
                            RspMeasure rspMeasure = item.t;
                            mDeleteDialog.showDialog(rspMeasure, position);
                        }
                    }
                    break;

                default:
                    break;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes setListData replace the rows instead of appending to them.
        mPageNum = 1;
        getMeasureList();
    }

    @Override
    public void onLoadMoreRequested() {
        // mPageNum already points at the next page, because the previous full page raised it.
        getMeasureList();
    }

    @Override
    protected void loadData() {
        // Without user info, neither the database nor the server is queried.
        if (UserManager.getInstance().getUserInfo() == null) return;
        // Reads the user's stored records off the main thread, newest ctime first. An empty result
        // emits nothing, so the list keeps its empty view until the server answers.
        mDisposable = Observable.create((ObservableOnSubscribe<List<RspMeasure>>) emitter -> {
            List<RspMeasure> list = DbHelper.getInstance().getDaoSession().getRspMeasureDao()
                    .queryBuilder()
                    .where(RspMeasureDao.Properties.Userid.eq(UserManager.getInstance().getUserId()))
                    .orderDesc(RspMeasureDao.Properties.Ctime)
                    .list();
            if (list != null && !list.isEmpty()) {
                emitter.onNext(list);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null && !list.isEmpty()) {
                        setLocalData(list);
                    }
                });
        // The server request starts without waiting for the local read. Both paths clear mList and
        // rebuild it from their own list.
        getMeasureList();
    }

    /**
     * Groups records into date sections and expects equal dates to be adjacent; for example, dates
     * A, A, B give rows H(A), A1, A2, H(B), B1. The list must be non-empty, because the first date
     * is read from index 0.
     */
    private void setLocalData(List<RspMeasure> list) {
        String date = list.get(0).getDate();
        mList.clear();
        mList.add(new ChartSection(true, date));
        for (RspMeasure rspMeasure : list) {
            if (rspMeasure.getDate().equals(date)) {
                mList.add(new ChartSection(rspMeasure));
            } else {
                date = rspMeasure.getDate();
                mList.add(new ChartSection(true, date));
                mList.add(new ChartSection(rspMeasure));
            }
        }
        mAdapter.replaceData(mList);
    }

    /**
     * Page 1 rebuilds mList the same way setLocalData does, and later pages append to it. Callers
     * pass only non-empty lists.
     */
    private void setListData(List<RspMeasure> list) {
        String date = list.get(0).getDate();
        if (mPageNum == 1) {
            mList.clear();
            mList.add(new ChartSection(true, date));
            for (RspMeasure rspMeasure : list) {
                if (rspMeasure.getDate().equals(date)) {
                    mList.add(new ChartSection(rspMeasure));
                } else {
                    date = rspMeasure.getDate();
                    mList.add(new ChartSection(true, date));
                    mList.add(new ChartSection(rspMeasure));
                }
            }
            mAdapter.replaceData(mList);
        } else {
            // On later pages, date starts at the date of the group that ends the list, so records
            // of that day join it and records of another day get their own header.
            ChartSection last = mList.isEmpty() ? null : mList.get(mList.size() - 1);
            // If mList is empty, date stays null, so the first record fails the equals check and
            // gets its own header.
            date = last == null ? null : last.isHeader ? last.header : last.t.getDate();
            List<ChartSection> temp = new ArrayList<>();
            for (RspMeasure rspMeasure : list) {
                if (rspMeasure.getDate().equals(date)) {
                    temp.add(new ChartSection(rspMeasure));
                } else {
                    date = rspMeasure.getDate();
                    temp.add(new ChartSection(true, date));
                    temp.add(new ChartSection(rspMeasure));
                }
            }
            mAdapter.addData(temp);
        }
        // Fewer than 10 records, the page size that getMeasureList requests, marks the last page
        // and ends paging. A full page turns paging on and advances mPageNum, so a final page of
        // exactly 10 leads to one more request that comes back empty and ends paging there.
        if (list.size() < 10) {
            mAdapter.loadMoreEnd();
            if (mAdapter.isLoadMoreEnable()) {
                mAdapter.setEnableLoadMore(false);
            }
        } else {
            if (!mAdapter.isLoadMoreEnable()) {
                mAdapter.setEnableLoadMore(true);
            }
            mAdapter.loadMoreComplete();
            mPageNum++;
        }
    }

    /**
     * 删除血氧记录
     */
    private void deleteRecord(RspMeasure rspMeasure, int position) {
        // Needs user info for the user id and mid, which are sent together with the record's _id.
        if (UserManager.getInstance().getUserInfo() == null) return;
        ReqDeleteData data = new ReqDeleteData();
        data.setUserid(UserManager.getInstance().getUserId());
        data.setObj_id(rspMeasure.get_id());
        data.setMid(UserManager.getInstance().getUserInfo().getMid());
        // Binding to the DESTROY event stops these callbacks once the activity is destroyed.
        BloodApiService.Factory.create()
                .deleteRecord(data.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The row is removed first by its adapter position; then the local copy is
                        // deleted and other screens are told to reload.
                        postEventRefresh(position);
                        //删除本地数据库
                        DbHelper.getInstance().getDaoSession().getRspMeasureDao().delete(rspMeasure);
                        //发送通知,更新血氧列表数据
                        EventBus.getDefault().post(true, "measureEvent");
                        //删除了我的监测数据,需要更新我的列表
                        UserInfo member = UserManager.getInstance()
                                .getMember(UserManager.getInstance().getUserInfo().getMid());
                        // deleteMeasureDATA is posted only when the deleted record is the member's
                        // stored latest record.
                        if (member != null && member.getMember_record() != null
                                && rspMeasure.get_id().equals(member.getMember_record().get_id())) {
                            EventBus.getDefault().post(true, "deleteMeasureDATA");
                        }
                        // The analytics event name depends on tourist versus full login, and
                        // neither state logs nothing.
                        if (UserManager.getInstance().isTouristLogin()) {
                            BloodUtil.setFirebaseAnalytics(ActivityManager.getInstance().currentActivity(), "T_Chart_Details_History_Delete_S");
                        } else if (UserManager.getInstance().isLogin()) {
                            BloodUtil.setFirebaseAnalytics(ActivityManager.getInstance().currentActivity(), "F_Chart_Details_History_Delete_S");
                        }
                    }
                }));
    }

    /**
     * Requests page mPageNum, 10 records per page, for the current user and member. The spinner is
     * shown for every call, load-more included, and hidden in both callbacks.
     */
    private void getMeasureList() {
        if (UserManager.getInstance().getUserInfo() == null) {
            mBinding.swipeRefresh.setRefreshing(false);
            return;
        }
        mBinding.swipeRefresh.setRefreshing(true);
        BloodApiService.Factory.create()
                .getMeasureList(UserManager.getInstance().getUserId(),
                        UserManager.getInstance().getUserInfo().getMid(),
                        mPageNum,
                        10)
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<RspMeasureList>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        mBinding.swipeRefresh.setRefreshing(false);
                        // mPageNum was not advanced, so after a failed later page a retry asks for
                        // the same page. A failed first page leaves the rows as they are and sets
                        // the empty view.
                        if (mPageNum > 1) {
                            mAdapter.loadMoreFail();
                        } else {
                            mAdapter.setEmptyView(R.layout.blood_empty_view);
                        }
                    }

                    @Override
                    public void onNext(RspMeasureList rspMeasureList) {
                        mBinding.swipeRefresh.setRefreshing(false);
                        // A null body is ignored apart from hiding the spinner.
                        if (rspMeasureList != null) {
                            List<RspMeasure> list = rspMeasureList.getList();
                            if (list != null && !list.isEmpty()) {
                                setListData(list);
                            } else {
                                // An empty first page clears the rows and shows the empty view. An
                                // empty later page just ends paging.
                                if (mPageNum == 1) {
                                    mAdapter.replaceData(new ArrayList<>());
                                    mAdapter.setEmptyView(R.layout.blood_empty_view);
                                } else {
                                    mAdapter.loadMoreEnd();
                                    if (mAdapter.isLoadMoreEnable()) {
                                        mAdapter.setEnableLoadMore(false);
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Removes a row by the position received on the deleteMeasureEvent tag, and its date header
     * when no record is left under it. Positions at or past the end are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "deleteMeasureEvent")
    public void postEventRefresh(int position) {
        // For example, with rows H(A), A1, H(B), B1, removing position 1 leaves H(A) at index 0
        // and H(B) at index 1, so H(A) is removed as well, leaving H(B), B1. deleteRecord also
        // calls this directly with the tapped position.
        if (position < mAdapter.getItemCount()) {
            mAdapter.remove(position);
            if (position > 0 && mList.get(position - 1).isHeader
                    && (position == mList.size() || mList.get(position).isHeader)) {
                mAdapter.remove(position - 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDeleteClick(RspMeasure rspMeasure, int position) {
        // Called by DeleteDialog when a delete is confirmed.
        deleteRecord(rspMeasure, position);
    }
}
