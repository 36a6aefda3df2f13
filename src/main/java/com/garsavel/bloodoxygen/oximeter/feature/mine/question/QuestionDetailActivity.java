/*
 * Shows one community question, fetched by the uid passed in the intent, and lets the viewer
 * delete it, like or unlike it, report it, or open the new-report screen. initData reads the
 * extras, initView creates the binding and dialogs, and loadData starts the detail request;
 * mBinding must exist before initEvent or any network callback touches views. A successful detail
 * response posts a view, then setData fills the layout and stores mRspQuestion, which praise,
 * uploadTipsoff and deleteChat read later. Changes are broadcast on EventBus with mPosition, and
 * actions that need a signed-in user go through a ConfirmDialog that stores a "login_enter" code
 * before opening LoginSelectActivity.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine.question;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.shinichi.library.ImagePreview;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.SPUtils;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.ConfirmDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.DeleteDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.TipoffsDialog;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityQuestionDetailBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqChatDelete;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqPraise;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqUploadTipsoff;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspQuestion;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.DateUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.simple.eventbus.EventBus;

/**
 * Implements ConfirmDialog.SaveCallback so onOkClick runs when the login prompt is accepted while
 * the activity itself is the dialog's callback, which is the case only until one of the click
 * handlers in initEvent installs its own lambda.
 */
public class QuestionDetailActivity extends BloodBaseActivity implements ConfirmDialog.SaveCallback {
    private BloodActivityQuestionDetailBinding mBinding;
    /**
     * Last loaded question, assigned only in setData; it stays null until a detail with nonzero
     * status arrives, so praise, uploadTipsoff and the delete confirmation do nothing before then.
     * praise also mutates it in place after a successful toggle.
     */
    private RspQuestion mRspQuestion;
    /**
     * Read from the extra "show_detete"; decides whether the delete menu is inflated at all.
     */
    private boolean showDelete;

    /**
     * List index supplied by the caller and echoed in every EventBus post. With extras present but
     * no "position" key it is -1; with no extras at all it keeps the int default 0.
     */
    private int mPosition;
    /**
     * Id of the question to load; loadData makes no request when it is null or empty.
     */
    private String mUid;
    private DeleteDialog deleteDialog;
    /**
     * Recreated on every report-menu click rather than reused.
     */
    TipoffsDialog tipoffsDialog;
    /**
     * Single login prompt shared by all actions; its callback is overwritten by whichever click
     * handler shows it, so the last handler decides what "login" does.
     */
    private ConfirmDialog mConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // getExtras can be null when the activity is started without extras; the fields then keep
        // their defaults, including mPosition = 0 rather than -1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPosition = bundle.getInt("position", -1);
            mUid = bundle.getString("uid");
            showDelete = bundle.getBoolean("show_detete", false);
        }
    }

    @Override
    protected void initView() {
        // Every other method reads mBinding, so this inflation has to happen before initEvent
        // wires listeners and before any request callback arrives.
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_question_detail);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_details));
        deleteDialog = new DeleteDialog(this);
        // Analytics event names are prefixed T_ for a signed-in user and F_ otherwise; the same
        // pattern repeats in the report and like flows.
        if (UserManager.getInstance().isLogin())
        {
            BloodUtil.setFirebaseAnalytics(this,"T_Mine_Commun_Details");
        }
        else {
            BloodUtil.setFirebaseAnalytics(this,"F_Mine_Commun_Details");
        }
        // Default prompt setup; with this activity as callback, accepting it leads to onOkClick,
        // which stores login_enter 3.
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setBtnText(getResources().getString(R.string.blood_text_login));
        mConfirmDialog.setTitle(getResources().getString(R.string.blood_text_login_dialog_tips));
        mConfirmDialog.setCallback(this);
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(mUid)) {
            getQuestionDetail(mUid);
        }
    }

    private void getQuestionDetail(String uid) {
        // The request is bound to ActivityEvent.DESTROY through RxLifecycle, so the stream ends
        // when the activity is destroyed and the callbacks below stop firing.
        BloodApiService.Factory.create()
                .getQuestionDetail(uid)
                .compose(RxSchedulers.compose(this, this.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<RspQuestion>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(RspQuestion rspQuestion) {
                        // A null response leaves both panels as they were; errors are only logged.
                        if (rspQuestion != null) {
                            // Status 0 shows the empty panel and hides the detail. Any other
                            // status records a view and fills the detail, and setData additionally
                            // flags statuses 4 and 5 as violations.
                            if (rspQuestion.getStatus() == 0) {
                                mBinding.constraintEmpty.setVisibility(View.VISIBLE);
                                mBinding.constraintDetail.setVisibility(View.GONE);
                            } else {
                                // views records the visit with the server; setData then stores the
                                // question in mRspQuestion and populates the widgets.
                                views(rspQuestion);
                                setData(rspQuestion);
                                mBinding.constraintEmpty.setVisibility(View.GONE);
                                mBinding.constraintDetail.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (deleteDialog != null) {
            deleteDialog.setTitle(getString(R.string.blood_text_sure_delete));
            // The integer the dialog hands back is ignored; deletion uses mRspQuestion and only
            // runs if a question has been loaded.
            deleteDialog.setmChatDeleteCallback(integer -> {
                if (mRspQuestion != null) {
                    deleteChat(mRspQuestion);
                }
            });
            deleteDialog.showDialog(mPosition);
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteChat(RspQuestion rspQuestion){
        // The delete request carries the signed-in user's id and mid plus the question's _id as
        // oid.
        ReqChatDelete reqChatDelete = new ReqChatDelete();
        reqChatDelete.setUserid(UserManager.getInstance().getUserId());
        reqChatDelete.setOid(rspQuestion.get_id());
        reqChatDelete.setMid(UserManager.getInstance().getUserInfo().getMid());

        BloodApiService.Factory.create()
                .removeChat(reqChatDelete.toRequestBody())
                .compose(RxSchedulers.compose( bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object object) {
                        // On success the caller's list is told which row to drop via the
                        // "delete_chat" tag carrying mPosition, then the screen closes; failures
                        // are only logged and the screen stays open.
                        showToast(getString(R.string.blood_text_delete_success));
                        EventBus.getDefault().post(mPosition,"delete_chat");
                        finish();
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete action exists only when the caller passed show_detete = true; otherwise no
        // menu is inflated.
        if (showDelete) {
            getMenuInflater().inflate(R.menu.blood_menu_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void setData(RspQuestion question) {
        if (question != null) {
            // This assignment is what enables praise, reporting and deletion for the loaded
            // question.
            mRspQuestion = question;
            // Without userinfo the avatar falls back to the male default and the user-name text is
            // left untouched.
            if (question.getUserinfo() != null) {
                mBinding.tvUserName.setText(question.getUserinfo().getNick_name());
                ImageLoader.getInstance().display(this, new ImageConfig.Builder()
                        .url(question.getUserinfo().getAvatar())
                        .into(mBinding.ivUser)
                        .placeholder(question.getUserinfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                        .error(question.getUserinfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                        .setCircle()  // 设置圆形图片
                        .build()
                );
            } else {
                mBinding.ivUser.setImageResource(R.drawable.blood_ic_default_user_man);
            }
            mBinding.tvEventTime.setText(DateUtil.getReleaseTime(this, question.getCtime()));
            mBinding.tvQuestionTitle.setText(question.getTitle());
            mBinding.tvQuestionContent.setText(question.getContent());
            mBinding.tvQuestionPraise.setText(String.valueOf(question.getThumbs()));
            mBinding.tvQuestionRead.setText(String.valueOf(question.getViews()));

            // Statuses 4 and 5 show the violation notice; INVISIBLE in the other case keeps the
            // notice's space in the layout instead of collapsing it.
            if(question.getStatus()==4||question.getStatus()==5){
                mBinding.tvContentViolaton.setVisibility(View.VISIBLE);
             }else {
                mBinding.tvContentViolaton.setVisibility(View.INVISIBLE);
            }

            // The report menu is hidden on the viewer's own question. equals is called on
            // question.getUserid(), so the author id must be non-null here.
            if(question.getUserid().equals(UserManager.getInstance().getUserId())){
                mBinding.ivMenu.setVisibility(View.GONE);
            }else {
                mBinding.ivMenu.setVisibility(View.VISIBLE);
            }
            // is_thumb 1 means the current user already liked the question and selects the filled
            // praise icon; praise later toggles this same flag.
            if (question.getIs_thumb() == 1) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.blood_ic_praise_mine);
                mBinding.tvQuestionPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.blood_ic_praise);
                mBinding.tvQuestionPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }

            // A null or empty image list hides the grid entirely.
            if (question.getImage_list() == null || question.getImage_list().isEmpty()) {
                mBinding.ngImgLayout.setVisibility(View.GONE);
            } else {
                mBinding.ngImgLayout.setVisibility(View.VISIBLE);
                // The grid shows at most nine images: a list of 12 URLs becomes subList(0, 9),
                // keeping indexes 0 to 8. The trimmed list replaces the one on the question, so
                // the preview below sees the same nine items as the grid.
                if(question.getImage_list()!=null&&question.getImage_list().size()>9){
                    question.setImage_list(question.getImage_list().subList(0, 9));
                }
                mBinding.ngImgLayout.setUrlList(question.getImage_list());
                // Tapping a cell opens the full-screen preview at the tapped index, with the
                // download button off and drag-to-close on.
                mBinding.ngImgLayout.setNineGridClick((ninegridview, view, position) -> {
                    ImagePreview.getInstance()
                            .setContext(this)
                            .setIndex(position)
                            // 必须，设置从哪个集合开始查看
                            .setImageList(question.getImage_list()).setShowErrorToast(true)
                            .setShowIndicator(true)
                            .setShowDownButton(false)
                            .setEnableDragClose(true)
                            .start();
                });

            }
        }
    }

    @Override
    protected void initEvent() {
        // Signed-in users go straight to ReportActivity; others get the login prompt, which stores
        // login_enter 4 before opening login.
        mBinding.ivAdd.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                openActivity(ReportActivity.class);
            }else {
                if (mConfirmDialog != null) {
                    mConfirmDialog.setCallback(() -> {
                        BloodUtil.setFirebaseAnalytics(this,"T_Mine_Commun_Publish_Log");
                        SPUtils.getInstance().put("login_enter", 4);
                        openActivity(LoginSelectActivity.class);
                    });
                    mConfirmDialog.showDialog(0);
                }
            }
        });

        mBinding.ivMenu.setOnClickListener(v -> {
            if(UserManager.getInstance().isLogin()){
                // The dialog's callback field below decides what happens after a report type is
                // chosen.
                tipoffsDialog = new TipoffsDialog(this);
                tipoffsDialog.setCallback(callback);
                tipoffsDialog.show();
            }else {
                if (mConfirmDialog != null) {
                    mConfirmDialog.setCallback(() -> {
                        BloodUtil.setFirebaseAnalytics(this,"T_Mine_Commun_Report");
                        // The report path stores login_enter 5, the same code the like path uses
                        // below.
                        SPUtils.getInstance().put("login_enter", 5);
                        openActivity(LoginSelectActivity.class);
                    });
                    mConfirmDialog.showDialog(0);
                }
            }

        });

        mBinding.tvQuestionPraise.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()){
                praise();
            }else {
                if (mConfirmDialog != null) {
                    mConfirmDialog.setCallback(() -> {
                        BloodUtil.setFirebaseAnalytics(this,"T_Mine_Commun_Like_Log");
                        SPUtils.getInstance().put("login_enter", 5);
                        openActivity(LoginSelectActivity.class);
                    });
                    mConfirmDialog.showDialog(0);
                }
            }
        });
    }


    /**
     * Type 0 is ignored; any other type is sent to the server and logged. The request itself
     * silently does nothing if no question is loaded yet.
     */
    private TipoffsDialog.Callback callback = type ->{
        if(type != 0){
            uploadTipsoff(type);
            if (UserManager.getInstance().isLogin())
            {
                BloodUtil.setFirebaseAnalytics(this,"T_Mine_Commun_Report");
            }
            else {
                BloodUtil.setFirebaseAnalytics(this,"F_Mine_Commun_Report");
            }
        }
    };


    private void uploadTipsoff(int type) {
        if (mRspQuestion == null) {
            return;
        }

        // The report names the question (oid), its author, the reporting user and the chosen
        // err_type.
        ReqUploadTipsoff reqUploadTipsoff = new ReqUploadTipsoff();
        reqUploadTipsoff.setErr_type(type);
        reqUploadTipsoff.setAuthor(mRspQuestion.getUserid());
        reqUploadTipsoff.setOid(mRspQuestion.get_id());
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
                    public void onNext(Object object) {
                        // The success event and toast are shown only after the server accepts the
                        // report; errors are only logged.
                        if(UserManager.getInstance().isLogin()){
                            BloodUtil.setFirebaseAnalytics(QuestionDetailActivity.this,"T_Mine_Commun_Report_S");
                        }else {
                            BloodUtil.setFirebaseAnalytics(QuestionDetailActivity.this,"F_Mine_Commun_Report_S");
                        }
                        showToast(getString(R.string.blood_text_your_report_has_been_received));
                    }
                }));
    }


    private void praise() {
        if (mRspQuestion == null) {
            return;
        }

        ReqPraise reqPraise = new ReqPraise();
        reqPraise.setUserid(UserManager.getInstance().getUserId());
        reqPraise.setOid(mRspQuestion.get_id());
        reqPraise.setAuthor(mRspQuestion.getUserid());
        // mtime is the current time as a string from TimeUtils.getNowString.
        reqPraise.setMtime(TimeUtils.getNowString());
        reqPraise.setMid(UserManager.getInstance().getUserInfo().getMid());
        // The request direction is the opposite of the current state: a liked question (is_thumb
        // 1) sends add = false to remove the like, anything else sends add = true.
        if (mRspQuestion.getIs_thumb() == 1) {
            reqPraise.setAdd(false);
        } else {
            reqPraise.setAdd(true);
        }
        if (UserManager.getInstance().isLogin())
        {
            BloodUtil.setFirebaseAnalytics(this,"F_Mine_Commun_Like");
        }
        else {
            BloodUtil.setFirebaseAnalytics(this,"T_Mine_Commun_Like");
        }

        BloodApiService.Factory.create()
                .praise(reqPraise.toRequestBody())
                .compose(RxSchedulers.compose( bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object object) {
                        // Local state is flipped only after the server accepts the request; the
                        // response body is not read. Example: is_thumb 1 with 7 thumbs becomes 0
                        // with 6, and is_thumb 0 with 7 becomes 1 with 8.
                        if (mRspQuestion.getIs_thumb() == 1) {
                            mRspQuestion.setIs_thumb(0);
                            mRspQuestion.setThumbs(mRspQuestion.getThumbs() - 1);
                        } else {
                            mRspQuestion.setIs_thumb(1);
                            mRspQuestion.setThumbs(mRspQuestion.getThumbs() + 1);
                        }
                        if (UserManager.getInstance().isLogin()) {
                            BloodUtil.setFirebaseAnalytics(QuestionDetailActivity.this,"T_Mine_Commun_Like");
                        }   else {
                            BloodUtil.setFirebaseAnalytics(QuestionDetailActivity.this,"F_Mine_Commun_Like");
                        }
                        // The count and icon are redrawn from the updated mRspQuestion instead of
                        // refetching the detail.
                        mBinding.tvQuestionPraise.setText(String.valueOf(mRspQuestion.getThumbs()));
                        if (mRspQuestion.getIs_thumb() == 1) {
                            Drawable drawable =ContextCompat.getDrawable(QuestionDetailActivity.this,R.drawable.blood_ic_praise_mine);
                            mBinding.tvQuestionPraise.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                        } else {
                            Drawable drawable =ContextCompat.getDrawable(QuestionDetailActivity.this,R.drawable.blood_ic_praise);
                            mBinding.tvQuestionPraise.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                        }
                        // The list is notified only when a real position was passed in.
                        if(mPosition != -1){
                            EventBus.getDefault().post(mPosition,"updata_praise");
                        }
                    }
                }));
    }

    private void views(RspQuestion rspQuestion) {
        // The view request reuses ReqPraise as its body, always with add = true and no mtime.
        ReqPraise reqPraise = new ReqPraise();
        reqPraise.setUserid(UserManager.getInstance().getUserId());
        reqPraise.setOid(rspQuestion.get_id());
        reqPraise.setAuthor(rspQuestion.getUserid());
        reqPraise.setMid(UserManager.getInstance().getUserInfo().getMid());
        reqPraise.setAdd(true);

        BloodApiService.Factory.create()
                .views(reqPraise.toRequestBody())
                .compose(RxSchedulers.compose( bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object object) {
                        // The displayed count is mRspQuestion's views plus one, for example 10
                        // becomes 11; mRspQuestion itself is not incremented. "update_view" is
                        // posted with mPosition even when it is -1.
                        mBinding.tvQuestionRead.setText(String.valueOf(mRspQuestion.getViews() +1));
                        EventBus.getDefault().post(mPosition,"update_view");
                    }
                }));
    }

    @Override
    public void onOkClick() {
        SPUtils.getInstance().put("login_enter", 3);
        openActivity(LoginSelectActivity.class);
    }
}
