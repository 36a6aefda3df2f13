/*
 * Shows a paged list of community questions fetched with queryChat, ten per page. Pull-to-refresh
 * resets mPageNum to 1, and load-more fetches the current mPageNum, which setListData only
 * advances after a full page. Tapping an item opens its detail screen. Posting, liking and the
 * item menu first need a login: a logged-out user gets a confirm dialog leading to the login
 * screen, and posting is also blocked once count reaches 10. Methods subscribed to delete_chat,
 * createQuestion, updata_praise and update_view patch the adapter in place by position. The
 * constraintEmpty layout and the swipeRefresh/ivAdd pair are switched between empty and non-empty
 * states.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine.question;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.SPUtils;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.ConfirmDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog;
import com.garsavel.bloodoxygen.oximeter.customview.loadmore.CustomLoadMoreView;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityQuestionListBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqChatDelete;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqPraise;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqUploadTipsoff;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspChatList;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspQuestion;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 问题社区（列表）
 */
public class QuestionListActivity extends BloodBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page that the next getData call asks for. It starts at 1, onRefresh sets it back to 1, and
     * it only goes up after a page of at least 10 items, so a short page leaves it unchanged.
     */
    private int mPageNum = 1;
    /**
     * Holds the items shown. It is reassigned to the adapter's data or to a fresh server page, so
     * it is not always the list the adapter was built with.
     */
    private List<RspQuestion> mList = new ArrayList<>();
    private QuestionAdapter mAdapter;
    private ConfirmDialog mConfirmDialog;
    private BloodActivityQuestionListBinding mBinding;
    /**
     * Number of questions the server reports in chat_num. It is refreshed by every successful page
     * and by each createQuestion event, and both post buttons refuse to open ReportActivity once
     * it is 10 or more.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_question_list);
        // Logs a different analytics event name depending on login state. The T_ and F_ prefixes
        // follow isLogin in the same way throughout the class.
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(this, "T_Mine_Commun");
        } else {
            BloodUtil.setFirebaseAnalytics(this, "F_Mine_Commun");
        }
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_question_community));
        mBinding.swipeRefresh.setOnRefreshListener(this);
        mBinding.swipeRefresh.setColorSchemeResources(R.color.blood_text_55acf1);
        mBinding.rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuestionAdapter(mList, false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mBinding.rvQuestion);
        mAdapter.setEmptyView(R.layout.blood_empty_view);
        // Load-more stays off until setListData gets a full first page, so a short or empty first
        // result never shows the footer.
        mAdapter.setEnableLoadMore(false);
        mBinding.rvQuestion.setAdapter(mAdapter);
        // One dialog is reused for every login prompt. Each caller installs its own callback just
        // before showDialog, so the last caller's callback is the one that runs.
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setBtnText(
                getResources().getString(R.string.blood_text_login));
        mConfirmDialog.setTitle(
                getResources().getString(R.string.blood_text_login_dialog_tips));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // Passes the list position along with the id so that later delete_chat, updata_praise or
        // update_view events can refer back to the same row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RspQuestion rspQuestion = (RspQuestion) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("uid", rspQuestion.get_id());
            bundle.putInt("position", position);
            // Only the author of a question gets the delete option flag on the detail screen. This
            // is decided by comparing the item's userid with the current user id.
            bundle.putBoolean("show_detete", rspQuestion.getUserid()
                    .equals(UserManager.getInstance().getUserId()));
            openActivity(QuestionDetailActivity.class, bundle);
        });

        mBinding.ivAdd.setOnClickListener(view -> {
            if (UserManager.getInstance().isLogin()) {
                // Ten is the posting cap. With count at 10 the toast is shown and ReportActivity
                // is never opened.
                if (count >= 10) {
                    showToast(getString(R.string.blood_text_chat_max_size));
                } else {
                    BloodUtil.setFirebaseAnalytics(this, "T_Mine_Commun_Publish");
                    openActivity(ReportActivity.class);
                }
            } else {
                if (mConfirmDialog != null) {
                    mConfirmDialog.setCallback(() -> {
                        BloodUtil.setFirebaseAnalytics(this, "T_Mine_Commun_Publish_Log");
                        // Stores an entry marker (4 here, 5 for the menu and like prompts) under
                        // login_enter before the login screen opens.
                        SPUtils.getInstance().put("login_enter", 4);
                        openActivity(LoginSelectActivity.class);
                    });
                    mConfirmDialog.showDialog(0);
                }
            }
        });

        // Clicks on an item's menu icon and like counter arrive here. Both branches require a
        // login and otherwise show the shared login dialog.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_menu:
                    if (UserManager.getInstance().isLogin()) {
                        RspQuestion item = mAdapter.getItem(position);
                        // Own posts get deleted, others' posts get reported
                        if (UserManager.getInstance().getUserId().equals(item.getUserid())) {
                            deleteChat(item, position);
                        } else {
                            TipoffsDialog dialog = new TipoffsDialog(this);
                            dialog.setCallback(type -> {
                                // A type of 0 from the report dialog sends nothing; any other
                                // value becomes the report's err_type.
                                if (type != 0) {
                                    if (UserManager.getInstance().isLogin()) {
                                        BloodUtil.setFirebaseAnalytics(this, "T_Mine_Commun_Report");
                                    } else {
                                        BloodUtil.setFirebaseAnalytics(this, "F_Mine_Commun_Report");
                                    }
                                    uploadTipsoff(item, type);
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        if (mConfirmDialog != null) {
                            mConfirmDialog.setCallback(() -> {
                                BloodUtil.setFirebaseAnalytics(this, "Mine_Commun_Publish_Log");
                                SPUtils.getInstance().put("login_enter", 5);
                                openActivity(LoginSelectActivity.class);
                            });
                            mConfirmDialog.showDialog(0);
                        }
                    }
                    break;
                case R.id.tv_question_praise:
                    if (UserManager.getInstance().isLogin()) {
                        // The item passed here is the adapter's own object, so praise updates the
                        // shown row directly when it succeeds.
                        praise((RspQuestion) adapter.getData().get(position), position, view);
                        BloodUtil.setFirebaseAnalytics(this, "T_Mine_Commun_Like");
                    } else {
                        if (mConfirmDialog != null) {
                            mConfirmDialog.setCallback(() -> {
                                BloodUtil.setFirebaseAnalytics(this, "T_Mine_Commun_Like_Log");
                                SPUtils.getInstance().put("login_enter", 5);
                                openActivity(LoginSelectActivity.class);
                            });
                            mConfirmDialog.showDialog(0);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
        // Same gate as the add icon, with a different analytics event. Its login callback only
        // opens the login screen and stores no login_enter value.
        mBinding.tvAsk.setOnClickListener(view -> {
            if (UserManager.getInstance().isLogin()) {
                if (count >= 10) {
                    showToast(getString(R.string.blood_text_chat_max_size));
                } else {
                    BloodUtil.setFirebaseAnalytics(this, "Mine_Commun_Publish_Log_S");
                    openActivity(ReportActivity.class);
                }
            } else {
                if (mConfirmDialog != null) {
                    mConfirmDialog.setCallback(() -> openActivity(LoginSelectActivity.class));
                    mConfirmDialog.showDialog(0);
                }
            }
        });
    }

    /**
     * Removes a row by adapter position on the main thread. When the list becomes empty, the empty
     * layout replaces the list and the add button, the same way a successful deleteChat does.
     */
    @Subscriber(tag = "delete_chat", mode = ThreadMode.MAIN)
    public void deleteChat(int position) {
        mAdapter.remove(position);
        // Re-points the field at the adapter's current data so that later code reading mList sees
        // the removal.
        mList = mAdapter.getData();
        if (mList != null && mList.isEmpty()) {
            mBinding.constraintEmpty.setVisibility(View.VISIBLE);
            mBinding.swipeRefresh.setVisibility(View.GONE);
            mBinding.ivAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Reports another user's question. The request carries the author, the question id, the
     * reporter's user id and mid, and the chosen type. Only the success path shows a toast;
     * failures are just logged.
     */
    private void uploadTipsoff(RspQuestion rspQuestion, int type) {
        ReqUploadTipsoff reqUploadTipsoff = new ReqUploadTipsoff();
        reqUploadTipsoff.setErr_type(type);
        reqUploadTipsoff.setAuthor(rspQuestion.getUserid());
        reqUploadTipsoff.setOid(rspQuestion.get_id());
        reqUploadTipsoff.setUserid(UserManager.getInstance().getUserId());
        reqUploadTipsoff.setMid(UserManager.getInstance().getUserInfo().getMid());
        Log.e("okhttp", reqUploadTipsoff.toJson());
        // The request is bound to the activity's DESTROY event, so its callbacks stop once the
        // screen is destroyed.
        BloodApiService.Factory.create()
                .uploadTipsoff(reqUploadTipsoff.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object object) {
                        showToast(getString(R.string.blood_text_your_report_has_been_received));
                        if (UserManager.getInstance().isLogin()) {
                            BloodUtil.setFirebaseAnalytics(QuestionListActivity.this, "T_Mine_Commun_Report_S");
                        } else {
                            BloodUtil.setFirebaseAnalytics(QuestionListActivity.this, "F_Mine_Commun_Report_S");
                        }
                    }
                }));
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes getData treat the response as a first page: it replaces the list
        // instead of appending to it.
        mPageNum = 1;
        getData();
    }

    /**
     * Receives a newly created question. Its chat_num becomes the new count for the posting cap,
     * and the question is placed at the top of the list. A null event is ignored.
     */
    @Subscriber(tag = "createQuestion", mode = ThreadMode.MAIN)
    public void postEventRefresh(RspQuestion rspQuestion) {
        if (rspQuestion == null) {
            return;
        }
        count = rspQuestion.getChat_num();
        mList = mAdapter.getData();
        if (mList != null) {
            // When the list is empty the empty layout is showing, so adding the first item must
            // also bring back swipeRefresh and the add button.
            if (mList.isEmpty()) {
                mList.add(rspQuestion);
                mAdapter.replaceData(mList);
                mBinding.constraintEmpty.setVisibility(View.GONE);
                mBinding.swipeRefresh.setVisibility(View.VISIBLE);
                mBinding.ivAdd.setVisibility(View.VISIBLE);
            } else {
                mList.add(0, rspQuestion);
                mAdapter.replaceData(mList);
            }
        }
    }

    /**
     * Fetches page mPageNum with a page size of 10 plus the current numeric time, and shows the
     * refresh spinner until a result arrives. The same method serves the first load, refresh and
     * load-more; mPageNum alone tells which case applies.
     */
    private void getData() {
        mBinding.swipeRefresh.setRefreshing(true);
        BloodApiService.Factory.create()
                .queryChat("", "", mPageNum, 10, DateUtil.getNumberTime())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<RspChatList>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        mBinding.swipeRefresh.setRefreshing(false);
                        // A failed later page only marks load-more as failed and keeps what is
                        // already shown, add button included. A failed first page clears the list
                        // to the adapter's empty view and hides the add button.
                        if (mPageNum > 1) {
                            // This is still a later page, so mPageNum was never advanced past it,
                            // and a retry asks for the same page again.
                            mAdapter.loadMoreFail();
                        } else {
                            mAdapter.setEmptyView(R.layout.blood_empty_view);
                            mAdapter.setNewData(null);
                            mBinding.ivAdd.setVisibility(View.GONE);
                        }
                        // Both error paths hide constraintEmpty, so a failed request shows the
                        // adapter's own empty view rather than the separate empty layout.
                        mBinding.constraintEmpty.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(RspChatList rspChatList) {
                        mBinding.swipeRefresh.setRefreshing(false);
                        // A null response only stops the spinner and leaves the list, count and
                        // page number untouched.
                        if (rspChatList != null) {
                            // This local list shadows the field of the same name; it holds only
                            // the items of this page.
                            ArrayList<RspQuestion> mList = rspChatList.getData();
                            count = rspChatList.getChat_num();
                            if (mList == null || mList.isEmpty()) {
                                // An empty first page means there are no questions at all, so the
                                // whole list area is swapped for the empty layout. An empty later
                                // page just ends load-more and keeps what is already shown.
                                if (mPageNum == 1) {
                                    mBinding.constraintEmpty.setVisibility(View.VISIBLE);
                                    mBinding.swipeRefresh.setVisibility(View.GONE);
                                    mBinding.ivAdd.setVisibility(View.GONE);
                                } else {
                                    mBinding.constraintEmpty.setVisibility(View.GONE);
                                    mBinding.swipeRefresh.setVisibility(View.VISIBLE);
                                    mBinding.ivAdd.setVisibility(View.VISIBLE);
                                    mAdapter.loadMoreEnd();
                                    if (mAdapter.isLoadMoreEnable()) {
                                        mAdapter.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                setListData(mList);
                            }
                        }
                    }
                }));
    }

    /**
     * The parameter shadows the field; this.mList is the field. On page 1 the old contents are
     * cleared and the field is pointed at the new page, which replaces the adapter data. Later
     * pages are appended.
     */
    private void setListData(List<RspQuestion> mList) {
        // Brings the add button back after a failed first page.
        mBinding.ivAdd.setVisibility(View.VISIBLE);
        if (mPageNum == 1) {
            this.mList.clear();
            this.mList = mList;
            mAdapter.replaceData(mList);
        } else {
            mAdapter.addData(mList);
        }
        // A page shorter than the page size of 10 is taken as the last one. For example, a first
        // page of 10 turns load-more on and moves mPageNum to 2. If page 2 then returns 4 items,
        // they are appended, load-more ends and mPageNum stays at 2.
        if (mList.size() < 10) {
            mAdapter.loadMoreEnd();
            if (mAdapter.isLoadMoreEnable()) {
                mAdapter.setEnableLoadMore(false);
            }
        } else {
            if (!mAdapter.isLoadMoreEnable()) {
                mAdapter.setEnableLoadMore(true);
            }
            mAdapter.loadMoreComplete();
            // The counter advances only here, after a full page, so the next load-more asks for
            // the following page.
            mPageNum++;
        }
    }

    /**
     * Toggles the like state of the row at the given position. For example, is_thumb 1 with 5
     * thumbs becomes 0 with 4, and is_thumb 0 with 5 becomes 1 with 6. The row is then redrawn.
     */
    @Subscriber(tag = "updata_praise", mode = ThreadMode.MAIN)
    public void updata_praise(int position) {
        RspQuestion rspQuestion = mAdapter.getItem(position);
        if (rspQuestion.getIs_thumb() == 1) {
            mAdapter.getData().get(position).setIs_thumb(0);
            mAdapter.getData().get(position).setThumbs(rspQuestion.getThumbs() - 1);
        } else {
            mAdapter.getData().get(position).setIs_thumb(1);
            mAdapter.getData().get(position).setThumbs(rspQuestion.getThumbs() + 1);
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Adds one to the view count of the row at the given position and redraws that row. The
     * position must still be valid in the adapter's data.
     */
    @Subscriber(tag = "update_view", mode = ThreadMode.MAIN)
    public void updata_view(int position) {
        RspQuestion rspQuestion = mAdapter.getItem(position);
        rspQuestion.setViews(rspQuestion.getViews() + 1);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Sends a like when the item is not yet liked, or an unlike when it is. The local state and
     * the counter text change only after the server answers. The analytics names chosen here
     * depend on isLogin, as the code shows.
     */
    private void praise(RspQuestion rspQuestion, int position, View view) {
        TextView textView = (TextView) view;
        ReqPraise praise = new ReqPraise();
        praise.setUserid(UserManager.getInstance().getUserId());
        praise.setOid(rspQuestion.get_id());
        praise.setAuthor(rspQuestion.getUserid());
        praise.setMid(UserManager.getInstance().getUserInfo().getMid());
        praise.setMtime(TimeUtils.getNowString());
        if (rspQuestion.getIs_thumb() == 1) {
            praise.setAdd(false);
        } else {
            praise.setAdd(true);
        }
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(this, "F_Mine_Commun_Like");
        } else {
            BloodUtil.setFirebaseAnalytics(this, "T_Mine_Commun_Like");
        }
        BloodApiService.Factory.create()
                .praise(praise.toRequestBody())
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object object) {
                        // rspQuestion is the same object as getData().get(position) when it comes
                        // from the click handler. The thumbs value is read before being set, so it
                        // moves by exactly one. The later checks then see the new state.
                        if (rspQuestion.getIs_thumb() == 1) {
                            mAdapter.getData().get(position).setIs_thumb(0);
                            mAdapter.getData().get(position).setThumbs(rspQuestion.getThumbs() - 1);
                        } else {
                            mAdapter.getData().get(position).setIs_thumb(1);
                            mAdapter.getData().get(position).setThumbs(rspQuestion.getThumbs() + 1);
                        }
                        // The clicked TextView is updated directly with the new count and icon,
                        // without notifying the adapter. For example, going from 6 liked to
                        // unliked shows 5 with the plain praise icon.
                        textView.setText(String.valueOf(rspQuestion.getThumbs()));
                        Drawable drawable;
                        if (rspQuestion.getIs_thumb() == 1) {
                            drawable = ContextCompat.getDrawable(QuestionListActivity.this,
                                    R.drawable.blood_ic_praise_mine);
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        } else {
                            drawable = ContextCompat.getDrawable(QuestionListActivity.this,
                                    R.drawable.blood_ic_praise);
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                    }
                }));
    }

    /**
     * Deletes the user's own question on the server. Only after success is the row at the given
     * position removed locally. Because the position is captured at click time, it must still
     * point at the same row when the response arrives.
     */
    private void deleteChat(RspQuestion item, int position) {
        ReqChatDelete reqChatDelete = new ReqChatDelete();
        reqChatDelete.setUserid(UserManager.getInstance().getUserId());
        reqChatDelete.setOid(item.get_id());
        reqChatDelete.setMid(UserManager.getInstance().getUserInfo().getMid());
        BloodApiService.Factory.create()
                .removeChat(reqChatDelete.toRequestBody())
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object object) {
                        showToast(getString(R.string.blood_text_delete_success));
                        mAdapter.remove(position);
                        if (UserManager.getInstance().isLogin()) {
                            BloodUtil.setFirebaseAnalytics(QuestionListActivity.this, "T_Mine_MyQuest_Del_S");
                        } else {
                            BloodUtil.setFirebaseAnalytics(QuestionListActivity.this, "F_Mine_MyQuest_Del_S");
                        }
                        // When the last item is deleted, the empty layout replaces the list and
                        // the add button.
                        if (mAdapter.getData().size() == 0) {
                            mBinding.constraintEmpty.setVisibility(View.VISIBLE);
                            mBinding.swipeRefresh.setVisibility(View.GONE);
                            mBinding.ivAdd.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Asks for the page mPageNum already points at, which setListData moved forward after the
     * previous full page.
     */
    @Override
    public void onLoadMoreRequested() {
        getData();
    }
}
