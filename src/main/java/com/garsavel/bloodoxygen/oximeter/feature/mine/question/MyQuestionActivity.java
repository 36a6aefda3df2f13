/*
 * Lists the question posts fetched for the current user in pages of 10, with pull-to-refresh and
 * load-more, and lets the user delete, like or publish posts. loadData, onRefresh and
 * onLoadMoreRequested all go through getData, whose rows feed setListData. mPageNum is the shared
 * cursor: onRefresh resets it to 1 and setListData advances it only after a full page. Delete and
 * like calls change rows only after the server succeeds. EventBus handlers on the main thread
 * apply changes posted by other screens, addressing rows by adapter position. count comes from the
 * server's chat_num and stops publishing at 10.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine.question;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.ConfirmDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.DeleteDialog;
import com.garsavel.bloodoxygen.oximeter.customview.loadmore.CustomLoadMoreView;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityMyQuestionBinding;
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

public class MyQuestionActivity extends BloodBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private BloodActivityMyQuestionBinding mBinding;
    private QuestionAdapter mAdapter;
    /**
     * Starts as the list given to the adapter. setListData, deleteChat(int) and postEventRefresh
     * reassign it, so it is not guaranteed to be the adapter's current backing list; the row-level
     * code reads mAdapter.getData() instead.
     */
    private List<RspQuestion> mList = new ArrayList<>();
    /**
     * The 1-based page that the next getData call requests. onRefresh sets it back to 1.
     * setListData increments it only when a page returns the full 10 rows.
     */
    private int mPageNum = 1;
    private DeleteDialog deleteDialog;
    /**
     * The server-reported post total (chat_num) from the last list response or createQuestion
     * event. Both publish entry points refuse at 10 or more; for example, count 10 shows the
     * max-size toast and opens nothing.
     */
    private int count = 0;
    private ConfirmDialog mConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        BloodUtil.setFirebaseAnalytics(this, "F_Mine_MyQuest");
        // The binding is created here, before any mBinding field below is touched.
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_my_question);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_my_question));
        deleteDialog = new DeleteDialog(this);
        mBinding.swipeRefresh.setOnRefreshListener(this);
        mBinding.swipeRefresh.setColorSchemeResources(R.color.blood_text_55acf1);
        mBinding.rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        // Passing hasDelete as true makes every row show the delete icon on its menu button, which
        // the child-click handler turns into a delete prompt.
        mAdapter = new QuestionAdapter(mList, true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mBinding.rvQuestion);
        mAdapter.setEmptyView(R.layout.blood_empty_view);
        // Load-more starts off. setListData switches it on only after a full page, so an empty or
        // short first page never triggers onLoadMoreRequested.
        mAdapter.setEnableLoadMore(false);
        mAdapter.isUseEmpty(true);
        mBinding.rvQuestion.setAdapter(mAdapter);
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setBtnText(getResources().getString(R.string.blood_text_login));
        mConfirmDialog.setTitle(getResources().getString(R.string.blood_text_login_dialog_tips));
    }

    /**
     * Handles the "update_view" event by adding one to the view count of the row at adapter
     * position pos and redrawing only that row. pos must index an existing row.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_view")
    public void updata_view(int pos) {
        RspQuestion question = mAdapter.getItem(pos);
        question.setViews(question.getViews() + 1);
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    protected void initEvent() {
        // Opens the detail screen with three extras: the post id under "uid", and the row position
        // so that later events can address this row. show_detete is true only when the post's
        // author id equals the current user id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RspQuestion question = (RspQuestion) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("uid", question.get_id());
            bundle.putInt("position", position);
            bundle.putBoolean("show_detete",
                    question.getUserid().equals(UserManager.getInstance().getUserId()));
            openActivity(QuestionDetailActivity.class, bundle);
        });
        // Logged-in users are checked against the 10-post limit before publishing. Logged-out
        // users get the login dialog instead.
        mBinding.ivAdd.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                if (count >= 10) {
                    showToast(getString(R.string.blood_text_chat_max_size));
                    return;
                }
                BloodUtil.setFirebaseAnalytics(this, "F_Mine_Commun_Publish");
                openActivity(ReportActivity.class);
            } else {
                if (mConfirmDialog != null) {
                    mConfirmDialog.showDialog(0);
                }
            }
        });


        // Child clicks come from iv_menu and tv_question_praise, which QuestionAdapter registers
        // on every row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.iv_menu) {
                deleteDialog.setTitle(getString(R.string.blood_text_sure_delete));

                // The callback ignores the pos it receives and deletes the row captured from this
                // click. The callback is replaced on each click, so the dialog stays tied to the
                // most recently tapped row.
                deleteDialog.setmChatDeleteCallback(pos -> deleteChat(mAdapter.getData().get(position), position));

                BloodUtil.setFirebaseAnalytics(this, "F_Mine_MyQuest_Del_S");

                deleteDialog.showDialog(position);
            } else if (viewId == R.id.tv_question_praise) {
                praise((RspQuestion) adapter.getData().get(position), position, view);
            }
        });

        // This is the second publish entry point. It applies the same 10-post limit but has no
        // login check.
        mBinding.tvAsk.setOnClickListener(view -> {
            if (count >= 10) {
                showToast(getString(R.string.blood_text_chat_max_size));
                return;
            }
            BloodUtil.setFirebaseAnalytics(this, "F_Mine_MyQuest_Publish");
            BloodUtil.setFirebaseAnalytics(this, "Mine_MyQuest_Publish_Log_S");
            openActivity(ReportActivity.class);
        });
    }

    /**
     * Asks the server to delete the post, sending the current user id, the post id and the user's
     * mid. The row at position is removed only after success. When no rows remain, constraintEmpty
     * replaces the list and the add button. getUserInfo().getMid() is called directly, so user
     * info must be present.
     */
    private void deleteChat(RspQuestion rspQuestion, int position) {
        ReqChatDelete reqChatDelete = new ReqChatDelete();
        reqChatDelete.setUserid(UserManager.getInstance().getUserId());
        reqChatDelete.setOid(rspQuestion.get_id());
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
                    public void onNext(Object o) {
                        showToast(getString(R.string.blood_text_delete_success));
                        mAdapter.remove(position);
                        BloodUtil.setFirebaseAnalytics(MyQuestionActivity.this, "T_Mine_MyQuest_Del_S");
                        if (mAdapter.getData().size() == 0) {
                            mBinding.constraintEmpty.setVisibility(View.VISIBLE);
                            mBinding.swipeRefresh.setVisibility(View.GONE);
                            mBinding.ivAdd.setVisibility(View.GONE);
                        }
                    }
                }));
    }


    /**
     * Toggles the like on one post. is_thumb 1 means the post is already liked, so the request
     * carries add=false; any other value sends add=true.
     */
    private void praise(RspQuestion rspQuestion, int position, View view) {
        TextView textView = (TextView) view;
        ReqPraise reqPraise = new ReqPraise();
        reqPraise.setUserid(UserManager.getInstance().getUserId());
        reqPraise.setOid(rspQuestion.get_id());
        reqPraise.setAuthor(rspQuestion.getUserid());
        reqPraise.setMtime(TimeUtils.getNowString());
        reqPraise.setMid(UserManager.getInstance().getUserInfo().getMid());
        if (rspQuestion.getIs_thumb() == 1) {
            reqPraise.setAdd(false);
        } else {
            reqPraise.setAdd(true);
        }

        BloodUtil.setFirebaseAnalytics(this, "F_Mine_Commun_Like");
        BloodApiService.Factory.create()
                .praise(reqPraise.toRequestBody())
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        // After success, flips the row's state and moves thumbs by one. For
                        // example, is_thumb 1 with thumbs 5 becomes 0 and 4, and is_thumb 0 with
                        // thumbs 5 becomes 1 and 6.
                        if (rspQuestion.getIs_thumb() == 1) {
                            mAdapter.getData().get(position).setIs_thumb(0);
                            mAdapter.getData().get(position).setThumbs(rspQuestion.getThumbs() - 1);
                        } else {
                            mAdapter.getData().get(position).setIs_thumb(1);
                            mAdapter.getData().get(position).setThumbs(rspQuestion.getThumbs() + 1);
                        }

                        BloodUtil.setFirebaseAnalytics(MyQuestionActivity.this, "T_Mine_Commun_Like");
                        // The clicked TextView is updated directly instead of redrawing the row.
                        // The values are read back from rspQuestion, the row object taken at click
                        // time.
                        textView.setText(String.valueOf(rspQuestion.getThumbs()));
                        if (rspQuestion.getIs_thumb() == 1) {
                            Drawable drawable = ContextCompat.getDrawable(MyQuestionActivity.this, R.drawable.blood_ic_praise_mine);
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(MyQuestionActivity.this, R.drawable.blood_ic_praise);
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                    }
                }));
    }

    /**
     * Handles "updata_praise" for likes toggled elsewhere. It applies the same like flip as praise
     * to the row at pos, then redraws that row.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updata_praise")
    public void updata_praise(int pos) {
        RspQuestion question = mAdapter.getItem(pos);
        if (question.getIs_thumb() == 1) {
            mAdapter.getData().get(pos).setIs_thumb(0);
            mAdapter.getData().get(pos).setThumbs(question.getThumbs() - 1);
        } else {
            mAdapter.getData().get(pos).setIs_thumb(1);
            mAdapter.getData().get(pos).setThumbs(question.getThumbs() + 1);
        }
        mAdapter.notifyItemChanged(pos);
    }


    /**
     * Handles "delete_chat" by removing the row at position with no server call here. It shows
     * constraintEmpty once the list is empty.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "delete_chat")
    public void deleteChat(int position) {
        mAdapter.remove(position);
        mList = mAdapter.getData();
        if (mList != null && mList.isEmpty()) {
            mBinding.constraintEmpty.setVisibility(View.VISIBLE);
            mBinding.swipeRefresh.setVisibility(View.GONE);
            mBinding.ivAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a report on a post, with err_type set to type, the author and post ids, and the
     * current user id. Success only shows a confirmation toast.
     */
    private void uploadTipsoff(RspQuestion rspQuestion, int type) {
        ReqUploadTipsoff reqUploadTipsoff = new ReqUploadTipsoff();
        reqUploadTipsoff.setErr_type(type);
        reqUploadTipsoff.setAuthor(rspQuestion.getUserid());
        reqUploadTipsoff.setOid(rspQuestion.get_id());
        reqUploadTipsoff.setUserid(UserManager.getInstance().getUserId());
        BloodApiService.Factory.create()
                .uploadTipsoff(reqUploadTipsoff.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        showToast(getString(R.string.blood_text_your_report_has_been_received));
                    }
                }));
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        mPageNum = 1;
        getData();
    }

    /**
     * Handles "createQuestion" with a newly published post: its chat_num becomes the new count and
     * the post goes to the top of the list. If the list was empty, the post becomes the only row
     * and the list and add button return from the empty state. A null post changes nothing.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "createQuestion")
    public void postEventRefresh(RspQuestion rspQuestion) {
        if (rspQuestion != null) {
            //更新adapter数据 由用户自己添加
            count = rspQuestion.getChat_num();
            mList = mAdapter.getData();
            if (mList != null) {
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
    }

    /**
     * Clears the adapter rows and installs a freshly inflated empty view. It is used when the
     * first page fails to load.
     */
    public void setEmpty() {
        mAdapter.setNewData(null);
        View inflate = LayoutInflater.from(this).inflate(R.layout.blood_empty_view, null);
        mAdapter.setEmptyView(inflate);
    }

    /**
     * Requests page mPageNum of the current user's posts at 10 per page, passing
     * DateUtil.getNumberTime() as the last argument. Without user info it only stops the refresh
     * spinner, so no request is made.
     */
    private void getData() {
        if (UserManager.getInstance().getUserInfo() == null) {
            mBinding.swipeRefresh.setRefreshing(false);
            return;
        }
        mBinding.swipeRefresh.setRefreshing(true);
        BloodApiService.Factory.create()
                .queryChat(UserManager.getInstance().getUserId(),
                        UserManager.getInstance().getUserInfo().getMid(), mPageNum, 10, DateUtil.getNumberTime())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<RspChatList>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        mBinding.swipeRefresh.setRefreshing(false);
                        // A failed later page keeps the loaded rows and the add button and marks
                        // load-more as failed. A failed first page clears the list and hides the
                        // add button.
                        if (mPageNum > 1) {
                            mAdapter.loadMoreFail();
                        } else {
                            setEmpty();
                            mBinding.ivAdd.setVisibility(View.GONE);
                        }
                        // Both failure paths hide constraintEmpty. After a failed first page, the
                        // adapter's own empty view from setEmpty is what shows.
                        mBinding.constraintEmpty.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(RspChatList data) {
                        mBinding.swipeRefresh.setRefreshing(false);
                        // A null body only stops the spinner and leaves the rows and the page
                        // number unchanged.
                        if (data != null) {
                            ArrayList<RspQuestion> list = data.getData();
                            count = data.getChat_num();
                            if (list != null && !list.isEmpty()) {
                                setListData(list);
                            } else {
                                // No rows on page 1 means the user has no posts, so
                                // constraintEmpty replaces the list and the add button. No rows on
                                // a later page only ends load-more.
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
                            }
                        }
                    }
                }));


    }

    /**
     * Shows the list, then replaces the rows on page 1 or appends them on later pages. A page of
     * exactly 10 keeps load-more on and advances mPageNum; fewer rows end it. For example, page 1
     * with 10 rows replaces the list and moves to page 2. Page 2 with 4 rows appends them, ends
     * load-more and leaves mPageNum at 2.
     */
    private void setListData(List<RspQuestion> list) {
        mBinding.constraintEmpty.setVisibility(View.GONE);
        mBinding.swipeRefresh.setVisibility(View.VISIBLE);
        mBinding.ivAdd.setVisibility(View.VISIBLE);
        if (mPageNum == 1) {
            mList.clear();
            mList = list;
            mAdapter.replaceData(mList);
        } else {
            mAdapter.addData(list);
        }
        if (list.size() < 10) {
            mAdapter.loadMoreEnd();
            if (mAdapter.isLoadMoreEnable()) {
                mAdapter.setEnableLoadMore(false);
            }
        } else {
            if (!mAdapter.isLoadMoreEnable()) {
                mAdapter.setEnableLoadMore(true);
            }
            // The counter moves only here, so a failed page is requested again under the same
            // number.
            mAdapter.loadMoreComplete();
            mPageNum++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }
}
