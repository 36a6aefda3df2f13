/*
 * Shows the measurement history of the current user's selected member, as a chart area and as a
 * date-grouped record list that the two tabs switch between. loadData first reads cached records
 * for the user from the local database on an IO thread and starts a paged server request at the
 * same time; results of either are grouped under date headers in mList and fed to
 * ChartGroupAdapter. Paging uses a page size of 10, with mPageNum as the next page to fetch.
 * Deleting a record goes through DeleteDialog, then a server call, the local database and an
 * EventBus "measureEvent" that this fragment itself handles by reloading page 1. A member popup on
 * the avatar switches members by posting "switch_user", which this fragment also receives to
 * refresh its header and data.
 */
package com.garsavel.bloodoxygen.oximeter.feature.chart;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.SPUtils;
import cn.anke.common.core.util.SizeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseFragment;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.customview.RecyclerViewHorizontalDivider;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.ConfirmDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.DeleteDialog;
import com.garsavel.bloodoxygen.oximeter.customview.loadmore.CustomLoadMoreView;
import com.garsavel.bloodoxygen.oximeter.customview.pop.BackgroundDarkPopupWindow;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodFragmentChartBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.IPageChange;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.PopMemberAdapter;
import com.garsavel.bloodoxygen.oximeter.feature.mine.MemberInfoActivity;
import com.garsavel.bloodoxygen.oximeter.feature.report.ReportSettingActivity;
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
import com.trello.rxlifecycle2.android.FragmentEvent;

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

public class ChartFragment extends BloodBaseFragment implements IPageChange,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        ConfirmDialog.SaveCallback, DeleteDialog.DeleteCallback {

    private final static String TAG = "ChartFragment";

    private BloodFragmentChartBinding mBinding;
    /**
     * Created in initView over mList and bound to rvDetail; initEvent needs it to exist already.
     */
    private ChartGroupAdapter mAdapter;
    private int mType = 0;//0、图表 1、数据列表
    /**
     * Backing list for the adapter: rebuilt in place by setLocalData and by page 1 of setListData,
     * then handed back through replaceData.
     */
    private List<ChartSection> mList = new ArrayList<>();
    /**
     * Next server page to request, starting at 1; reset by onRefresh and advanced only after a
     * full page of 10 arrives.
     */
    private int mPageNum = 1;
    /**
     * Holds only the local database query from loadData, so onDestroy can dispose it; network
     * calls end through bindUntilEvent instead.
     */
    private Disposable mDisposable;
    private PopMemberAdapter mPopMemberAdapter;
    /**
     * Set by initPopupWindow; updateMemberInfo resizes it, so that event needs the view to have
     * been created first.
     */
    private RecyclerView mMemberRv;
    /**
     * Built once and then reused for every avatar tap.
     */
    private BackgroundDarkPopupWindow mPopupWindow;
    private ConfirmDialog mConfirmDialog;
    /**
     * Replaced by a new dialog on each delete tap.
     */
    private DeleteDialog mDeleteDialog;

    private void initData() {

    }

    /**
     * The order matters: initView creates mAdapter and, through initPopupWindow,
     * mPopMemberAdapter, and both are used by initEvent to attach listeners.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.blood_fragment_chart, container, false);
        initData();
        initView();
        initEvent();
        return mBinding.getRoot();
    }

    /**
     * Applies the tab look for the current mType, since the fragment instance and its mType can
     * outlive a recreated view, then sets up the record list, the report dialog and the user
     * header.
     */
    private void initView() {
        initPopupWindow();
        if (mType == 0) {
            mBinding.constraintFragment.setVisibility(View.VISIBLE);
            mBinding.swipeRefresh.setVisibility(View.GONE);
            mBinding.tabChart.setTextColor(getResources().getColor(R.color.white));
            mBinding.tabChart.setBackgroundResource(R.drawable.blood_shape_tab_left_selected);

            mBinding.tabDetail.setTextColor(getResources().getColor(R.color.blood_text_616161));
            mBinding.tabDetail.setBackgroundResource(R.drawable.blood_shape_tab_right_unselected);

        } else {
            mBinding.constraintFragment.setVisibility(View.GONE);
            mBinding.swipeRefresh.setVisibility(View.VISIBLE);

            mBinding.tabChart.setTextColor(getResources().getColor(R.color.blood_text_616161));
            mBinding.tabChart.setBackgroundResource(R.drawable.blood_shape_tab_left_unselected);

            mBinding.tabDetail.setTextColor(getResources().getColor(R.color.white));
            mBinding.tabDetail.setBackgroundResource(R.drawable.blood_shape_tab_right_selected);
        }
        mBinding.swipeRefresh.setOnRefreshListener(this);
        mBinding.swipeRefresh.setColorSchemeResources(R.color.blood_text_369be4);
        mBinding.rvDetail.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The adapter wraps mList, so later rebuilds of mList followed by replaceData keep the two
        // in step.
        mAdapter = new ChartGroupAdapter(mList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mBinding.rvDetail);

        mAdapter.setEmptyView(R.layout.blood_empty_view);
        // Load-more stays off until setListData receives a full page of 10 records.
        mAdapter.setEnableLoadMore(false);
        mBinding.rvDetail.setAdapter(mAdapter);

        mConfirmDialog = new ConfirmDialog(getBaseActivity());
        // This fragment receives the dialog's OK and cancel clicks through onOkClick and
        // onCancelClick.
        mConfirmDialog.setCallback(this);

        setUserInfo();
    }

    /**
     * Cancel on the report login prompt only records an analytics event; nothing else changes.
     */
    @Override
    public void onCancelClick() {
        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_ReportPop_Cancel");
    }

    /**
     * Fills the header from UserManager: no user shows the guest name and the male default icon, a
     * tourist login shows the guest name, and anyone else shows the nickname.
     */
    private void setUserInfo() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if(UserManager.getInstance().isTouristLogin()){
                mBinding.tvUsername.setText(getString(R.string.blood_text_guest));
            }else {
                mBinding.tvUsername.setText(userInfo.getNick_name());
            }

            // Gender value 2 picks the female default picture as placeholder and error image, and
            // any other value picks the male one; the avatar URL is drawn cropped to a circle.
            ImageLoader.getInstance().display(getBaseActivity(), new ImageConfig.Builder()
                    .url(userInfo.getAvatar())
                    .into(mBinding.ivUser)
                    .placeholder(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                    .error(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                    .setCircle()
                    .build());
        } else {
            mBinding.tvUsername.setText(getString(R.string.blood_text_guest));
            mBinding.ivUser.setImageResource(R.drawable.blood_ic_default_user_man);
        }
    }

    /**
     * Wires the tab switches, record taps, report button, avatar button and member popup picks.
     */
    private void initEvent() {
        // Tapping the tab that is already selected does nothing, so analytics fire only on a real
        // switch to the chart view.
        mBinding.tabChart.setOnClickListener(v -> {
            if(mType == 0){
                return;
            }
            if(UserManager.getInstance().isTouristLogin()){
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart");
            }else if(UserManager.getInstance().isLogin()){
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart");
            }
            mBinding.constraintFragment.setVisibility(View.VISIBLE);
            mBinding.swipeRefresh.setVisibility(View.GONE);
            mBinding.tabChart.setTextColor(getResources().getColor(R.color.white));
            mBinding.tabChart.setBackgroundResource(R.drawable.blood_shape_tab_left_selected);

            mBinding.tabDetail.setTextColor(getResources().getColor(R.color.blood_text_616161));
            mBinding.tabDetail.setBackgroundResource(R.drawable.blood_shape_tab_right_unselected);
            mType = 0;
        });

        // Shows the list and hides the chart area; unlike the chart tab it always also logs
        // "Data_Details" in addition to the tourist or logged-in event.
        mBinding.tabDetail.setOnClickListener(v -> {
            if(mType == 1){
                return;
            }
            if(UserManager.getInstance().isTouristLogin()){
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_History");
            }else if(UserManager.getInstance().isLogin()){
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_History");
            }
            mBinding.constraintFragment.setVisibility(View.GONE);
            mBinding.swipeRefresh.setVisibility(View.VISIBLE);
            mBinding.tabChart.setTextColor(getResources().getColor(R.color.blood_text_616161));
            mBinding.tabChart.setBackgroundResource(R.drawable.blood_shape_tab_left_unselected);

            mBinding.tabDetail.setTextColor(getResources().getColor(R.color.white));
            mBinding.tabDetail.setBackgroundResource(R.drawable.blood_shape_tab_right_selected);
            mType = 1;

            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "Data_Details");
        });

        // Row taps on the content open the record detail, and taps on the right part ask to delete
        // that record.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.content:{
                    ChartSection chartSection = (ChartSection) adapter.getItem(position);
                    // Date header rows carry no record, so taps on them, or on a position with no
                    // item, are ignored.
                    if(chartSection == null || chartSection.isHeader){
                        return;
                    }
                    RspMeasure result = chartSection.t;
                    Bundle bundle = new Bundle();
                    // DetailActivity receives the whole record as a Serializable under the key
                    // "data".
                    bundle.putSerializable("data", result);
                    if (UserManager.getInstance().isLogin()) {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_History_Details");
                    } else {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_History_Details");
                    }
                    getBaseActivity().openActivity(DetailActivity.class, bundle);
                }
                break;
                // The delete path ignores headers the same way before reading the record.
                case R.id.right:{
                    ChartSection chartSection = (ChartSection) adapter.getItem(position);
                    if(chartSection == null || chartSection.isHeader){
                        return;
                    }
                    RspMeasure result = chartSection.t;
                    if (UserManager.getInstance().isLogin()) {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_History_Details_D");
                    } else {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_History_Details_D");
                    }
                    mDeleteDialog = new DeleteDialog(getBaseActivity());
                    mDeleteDialog.setCallback(this);
                    // The adapter position travels through the dialog and comes back in
                    // onDeleteClick, where deleteRecord uses it to remove the row.
                    mDeleteDialog.showDialog(result,position);
                }
                break;
            }
        });

        // Logged-in users go straight to report settings; everyone else gets the confirm dialog
        // relabelled as a login prompt, whose OK leads to onOkClick.
        mBinding.tvReport.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_Report");
                getBaseActivity().openActivity(ReportSettingActivity.class);
            } else {
                if (mConfirmDialog != null) {
                    mConfirmDialog.setBtnText(getResources().getString(R.string.blood_text_login));
                    mConfirmDialog.setTitle(getResources().getString(R.string.blood_text_report_dialog_tips));
                    mConfirmDialog.showDialog(0);
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_ReportPop");
                }
            }
        });

        // Without a login the avatar opens the login screen; with one it opens the member popup.
        mBinding.ivUser.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_Ava_Log");
                getBaseActivity().openActivity(LoginSelectActivity.class);
            } else {
                // With no member list, or an empty one, the popup is not shown at all.
                if (UserManager.getInstance().getMemberList() == null || UserManager.getInstance().getMemberList().size() <= 0) {
                    return;
                }
                if (UserManager.getInstance().isLogin()) {
                    BloodUtil.setFirebaseAnalytics(ActivityManager.getInstance().currentActivity(), "F_Chart_Ava");
                }
                showPopupWindow();
            }
        });

        // Picking a member in the popup switches only when it differs from the current one; the
        // popup closes either way.
        mPopMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (!UserManager.getInstance().isSameMember(userInfo)) {
                    UserManager.getInstance().switchMember(userInfo);
                    // This fragment also subscribes to "switch_user", so switchMember refreshes
                    // the header, reloads page 1 and redraws the popup list.
                    EventBus.getDefault().post(true, "switch_user");
                    getBaseActivity().showToast(getString(R.string.blood_text_switch_user_successfully));
                }
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Does nothing without a user; otherwise shows cached records first and asks the server for
     * page 1 at the same time.
     */
    @Override
    protected void loadData() {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }

        // The query keeps only rows for the current user id, newest ctime first, so records
        // sharing a date end up next to each other for grouping.
        mDisposable = Observable.create((ObservableOnSubscribe<List<RspMeasure>>) e -> {
            List<RspMeasure> list = DbHelper.getInstance().getDaoSession().getRspMeasureDao().queryBuilder()
                    .where(RspMeasureDao.Properties.Userid.eq(UserManager.getInstance().getUserId()))
                    .orderDesc(RspMeasureDao.Properties.Ctime)
                    .list();
            // An empty table emits neither a value nor completion, so the list is left to the
            // server result.
            if (list == null || list.isEmpty()) {
                return;
            }
            e.onNext(list);
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Replaces the adapter content with the cached records grouped by date.
                    setLocalData(list);
                });
        // Runs without waiting for the local query, so cached and server data are loaded in
        // parallel.
        getMeasureList();
    }

    /**
     * Drops the popup below the avatar, shifted 13 pixels to the left.
     */
    private void showPopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(mBinding.ivUser, -13, 0);
        }
    }

    /**
     * Builds the member popup only once, guarded by the null check, and creates mPopMemberAdapter
     * empty; updateMemberInfo fills it later.
     */
    private void initPopupWindow() {
        if (mPopupWindow == null) {
            View popView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.blood_ppw_member, null);
            mMemberRv = popView.findViewById(R.id.rv_member);
            ConstraintLayout constraintAdd = popView.findViewById(R.id.constraint_add);
            mMemberRv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            mPopMemberAdapter = new PopMemberAdapter(R.layout.blood_item_add_member, new ArrayList<>());
            mMemberRv.addItemDecoration(new RecyclerViewHorizontalDivider(getBaseActivity(),
                    RecyclerView.VERTICAL, ContextCompat.getColor(getContext(), R.color.blood_text_e7e7e7),
                    10, 10, false));
            mMemberRv.setAdapter(mPopMemberAdapter);
            constraintAdd.setOnClickListener(v -> {
                // At 10 or more members adding is refused with a toast; below that,
                // MemberInfoActivity opens with type 0.
                if (UserManager.getInstance().getMemberList() != null && UserManager.getInstance().getMemberList().size() >= 10) {
                    getBaseActivity().showToast(R.string.blood_text_member_tips);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_Ava_Add");
                    getBaseActivity().openActivity(MemberInfoActivity.class, bundle);
                }

                // Logged-in users get this analytics event on every add tap, whether or not the
                // add screen opened.
                if (UserManager.getInstance().isLogin()) {
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_Ava_Switch");
                }
                mPopupWindow.dismiss();
            });

            // The popup sizes to its content, takes focus and closes on outside touches, and dims
            // the screen behind it with a half-transparent colour.
            mPopupWindow = new BackgroundDarkPopupWindow(popView, ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setAnimationStyle(R.anim.blood_anim_filter_add);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setDarkColor(ContextCompat.getColor(getBaseActivity(), R.color.blood_half_transparent));
            mPopupWindow.resetDarkPosition();
            mPopupWindow.darkFillScreen();
        }
    }


    /**
     * Pull to refresh, and every "measureEvent" and "switch_user" event, restart paging at page 1,
     * which setListData turns into a full rebuild.
     */
    @Override
    public void onRefresh() {
        mPageNum = 1;
        getMeasureList();
    }

    /**
     * Requests mPageNum as it stands; setListData has already advanced it after the previous full
     * page.
     */
    @Override
    public void onLoadMoreRequested() {
        getMeasureList();
    }

    /**
     * Needs a non-empty list, since the first record's date opens the first header. Consecutive
     * records with the same date share one header, and a new date adds a header before its record;
     * dates A, A, B give header A, A, A, header B, B.
     */
    private void setLocalData(List<RspMeasure> list) {
        String time = list.get(0).getDate();
        mList.clear();
        mList.add(new ChartSection(true, time));
        for (RspMeasure measure : list) {
            if (measure.getDate().equals(time)) {
                mList.add(new ChartSection(measure));
            } else {
                time = measure.getDate();
                mList.add(new ChartSection(true, time));
                mList.add(new ChartSection(measure));
            }
        }
        mAdapter.replaceData(mList);
    }

    /**
     * Page 1 rebuilds mList from scratch; later pages are appended after the rows already shown,
     * grouped by date the same way.
     */
    private void setListData(List<RspMeasure> list) {
        String time = list.get(0).getDate();
        // A page-1 result fully replaces whatever setLocalData or an earlier load put there.
        if (mPageNum == 1) {
            mList.clear();
            mList.add(new ChartSection(true, time));
            for (RspMeasure measure : list) {
                if (measure.getDate().equals(time)) {
                    mList.add(new ChartSection(measure));
                } else {
                    time = measure.getDate();
                    mList.add(new ChartSection(true, time));
                    mList.add(new ChartSection(measure));
                }
            }
            mAdapter.replaceData(mList);
        } else {
            // Later pages group on from the last date already shown: leading records of that date
            // sit under its header, and a new date gets its own header.
            ChartSection last = mAdapter.getData().isEmpty() ? null : mAdapter.getData().get(mAdapter.getData().size() - 1);
            time = last == null ? null : last.isHeader ? last.header : last.t.getDate();
            List<ChartSection> newSections = new ArrayList<>();
            for (RspMeasure measure : list) {
                if (measure.getDate().equals(time)) {
                    newSections.add(new ChartSection(measure));
                } else {
                    time = measure.getDate();
                    newSections.add(new ChartSection(true, time));
                    newSections.add(new ChartSection(measure));
                }
            }
            mAdapter.addData(newSections);
        }
        // Fewer than 10 records means the last page: load-more is ended and switched off. Exactly
        // 10 turns load-more on and advances the page, so page 1 with 10 records sets mPageNum to
        // 2, and a page 2 with 4 records ends paging.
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

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    /**
     * Reloads page 1 when true is posted under "measureEvent", including the post that
     * deleteRecord makes after each deletion.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "measureEvent")
    public void postEventRefresh(boolean isRefresh) {
        if (isRefresh) {
            onRefresh();
        }
    }

    /**
     * Handles member switches posted with true under "switch_user", including the ones this
     * fragment posts from its popup.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "switch_user")
    public void switchMember(boolean isSwitch) {
        if (isSwitch) {
            setUserInfo();
            onRefresh();
            mPopMemberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * More than 5 members caps the popup list at 260 dp so it scrolls; 5 or fewer lets it wrap its
     * content. The popup adapter then receives the current member list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "get_member_list")
    private void updateMemberInfo(boolean isUpdate) {
        if (!isUpdate) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mMemberRv.getLayoutParams();
        if (UserManager.getInstance().getMemberList() != null && UserManager.getInstance().getMemberList().size() > 5) {
            layoutParams.height = SizeUtils.dp2px(260);
        } else {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        }
        mMemberRv.setLayoutParams(layoutParams);
        mPopMemberAdapter.replaceData(UserManager.getInstance().getMemberList());
    }

    /**
     * The posted UserInfo is ignored; the header is re-read from UserManager.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateUserInfo")
    private void updateUserInfo(UserInfo userInfo) {
        setUserInfo();
    }

    /**
     * page selected callback
     */
    @Override
    public void onPageSelected(String pageTitle) {
        // Each time the page is selected it logs a view event, F_Chart for logged-in users and
        // T_Chart otherwise.
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(ActivityManager.getInstance().currentActivity(), "F_Chart");
        } else {
            BloodUtil.setFirebaseAnalytics(ActivityManager.getInstance().currentActivity(), "T_Chart");
        }
    }

    @Override
    public void onPageUnSelected() {

    }

    /**
     * Without a user it only stops the refresh spinner. Otherwise it fetches page mPageNum of size
     * 10 for the user id and the current member's mid, and the request is dropped once the
     * fragment is destroyed.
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
                        mPageNum, 10)
                .compose(RxSchedulers.compose(bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(getBaseActivity(),
                        new BloodAPICallback<RspMeasureList>() {
                            // On failure mPageNum is not advanced, so a retried load-more requests
                            // the same page again.
                            @Override
                            public void onError(Throwable e) {
                                AnkeLog.e(e.toString());
                                mBinding.swipeRefresh.setRefreshing(false);
                                // A failed later page marks load-more as failed; a failed page 1
                                // sets the empty view and leaves the current rows alone.
                                if (mPageNum > 1) {
                                    mAdapter.loadMoreFail();
                                } else {
                                    mAdapter.setEmptyView(R.layout.blood_empty_view);
                                }
                            }

                            @Override
                            public void onNext(RspMeasureList response) {
                                // The spinner stops first, so it also stops for a null response
                                // that is otherwise ignored.
                                mBinding.swipeRefresh.setRefreshing(false);
                                if (response == null) {
                                    return;
                                }
                                List<RspMeasure> list = response.getList();
                                // An empty page 1 clears every row so the empty view shows; an
                                // empty later page, which follows a final page of exactly 10, ends
                                // paging.
                                if (list == null || list.isEmpty()) {
                                    if (mPageNum == 1) {
                                        mAdapter.setEmptyView(R.layout.blood_empty_view);
                                        mAdapter.getData().clear();
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mAdapter.loadMoreEnd();
                                        if (mAdapter.isLoadMoreEnable()) {
                                            mAdapter.setEnableLoadMore(false);
                                        }
                                    }
                                    return;
                                }
                                setListData(list);
                            }
                        }));
    }

    /**
     * Sends the record's _id together with the user id and member mid to the server; the list, the
     * database and the events change only after the server answers successfully.
     */
    private void deleteRecord(RspMeasure rspMeasure, int position) {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        ReqDeleteData reqDeleteData = new ReqDeleteData();
        reqDeleteData.setUserid(UserManager.getInstance().getUserId());
        reqDeleteData.setMid(UserManager.getInstance().getUserInfo().getMid());
        reqDeleteData.setObj_id(rspMeasure.get_id());

        BloodApiService.Factory.create().deleteRecord(reqDeleteData.toRequestBody())
                .compose(
                RxSchedulers.compose(getBaseActivity(),
                        bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(getBaseActivity(),
                        new BloodAPICallback<Object>() {
                            @Override
                            public void onError(Throwable e) {
                                // A failed delete is only logged; the row stays in the list and in
                                // the database.
                                AnkeLog.e(e.toString());

                            }

                            @Override
                            public void onNext(Object result) {

                                // Removes the row at the position captured when the delete was
                                // tapped.
                                mAdapter.remove(position);

                                // If exactly one entry remains after removal, it is cleared as
                                // well, so no single row, such as a date header left without
                                // records, stays on screen.
                                if (mAdapter.getData() != null && mAdapter.getData().size() == 1) {
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                }

                                //删除数据库数据
                                DbHelper.getInstance().getDaoSession().getRspMeasureDao().delete(rspMeasure);

                                // When the deleted record is the member's stored member_record,
                                // "deleteMeasureDATA" is posted so that other listeners can react.
                                UserInfo userInfo = UserManager.getInstance().getMember(UserManager.getInstance().getUserInfo().getMid());

                                if (userInfo != null && userInfo.getMember_record() != null && rspMeasure.get_id().equals(userInfo.getMember_record().get_id())) {
                                    EventBus.getDefault().post(true, "deleteMeasureDATA");
                                }
                                // Posting "measureEvent" makes this fragment's postEventRefresh
                                // reload page 1, so the grouping is rebuilt after the deletion.
                                EventBus.getDefault().post(true, "measureEvent");

                                if (UserManager.getInstance().isLogin()) {
                                    BloodUtil.setFirebaseAnalytics(ActivityManager.getInstance().currentActivity(),
                                            "F_Chart_History_Details_D_S");
                                } else {
                                    BloodUtil.setFirebaseAnalytics(ActivityManager.getInstance().currentActivity(),
                                            "T_Chart_History_Details_D_S");
                                }

                            }
                        }));
    }



    /**
     * Only the local query is disposed here; network calls end through bindUntilEvent(DESTROY).
     */
    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * OK on the report prompt stores login_enter as 1 in SPUtils before opening the login screen.
     */
    @Override
    public void onOkClick() {
        SPUtils.getInstance().put("login_enter", 1);
        if (!UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_ReportPop_Log");
        }

        getBaseActivity().openActivity(LoginSelectActivity.class);
    }

    /**
     * Called by DeleteDialog with the record and position it was shown with in the item click
     * handler.
     */
    @Override
    public void onDeleteClick(RspMeasure rspMeasure, int position) {
        deleteRecord(rspMeasure, position);
    }

}
