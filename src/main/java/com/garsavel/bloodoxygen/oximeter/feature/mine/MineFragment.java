/*
 * Builds the profile tab: a header showing the current user or a sign-in prompt, a list of members
 * that can be switched to or deleted, an unread-message badge, and buttons that open other
 * screens. initView inflates the layout through data binding, fills the member adapter from
 * UserManager and draws the header. initEvent then attaches click handlers, so it must run after
 * the adapter and the shared login dialog exist. Network calls for the member list, member
 * deletion and ratings update UserManager, then post tagged EventBus events (switch_user,
 * updateUserInfo, get_member_list) that this fragment's subscriber methods answer by redrawing the
 * header or reloading the list. mDialogType is the one piece of state shared between the click
 * handlers and the dialog callbacks.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.DESUtil;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseFragment;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.customview.RecyclerViewHorizontalDivider;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.ConfirmDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.ScoreDialog;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodFragmentMineBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.IPageChange;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.MyQuestionActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.QuestionListActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.MineItemBean;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqCommentRecord;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqDeleteMember;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqSign;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的模块
 */
public class MineFragment extends BloodBaseFragment implements IPageChange,
        ScoreDialog.ScoreCallback, ConfirmDialog.SaveCallback {

    private static final String TAG = "MineFragment";

    private BloodFragmentMineBinding mBinding;
    /**
     * Holds UserManager's member list; updateMemberList replaces its contents wholesale and
     * switchMember redraws it.
     */
    private MemberAdapter mMemberAdapter;
    private ScoreDialog mScoreDialog;
    /**
     * One login prompt reused by two click paths; this fragment is its callback, so its buttons
     * arrive in onOkClick and onCancelClick.
     */
    private ConfirmDialog mConfirmDialog;
    /**
     * Which prompt mConfirmDialog is showing: 0 for the my-question login prompt, 1 for the
     * add-member prompt. Each click path sets it before showDialog, and onOkClick and
     * onCancelClick read it to pick the event name.
     */
    private int mDialogType = 0;

    /**
     * Returns the binding's root view. The call order matters: initView creates mMemberAdapter and
     * mConfirmDialog, which initEvent then attaches listeners to.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.blood_fragment_mine, container, false);
        initData();
        initView();
        initEvent();
        return mBinding.getRoot();
    }

    private void initView() {
        String[] itemName = getResources().getStringArray(R.array.blood_mine_item_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.blood_mine_item_icons);
        // Indexed in step with itemName and the icon array, and index 2 has no target screen, so
        // that item gets a null activity. The loop reads activities[i] for each name, so the name
        // array must not have more than these six entries.
        Class[] activities = new Class[]{ReminderActivity.class, HistoryActivity.class, null
                , FeedbackActivity.class, ContactUsActivity.class, SystemActivity.class};
        List<MineItemBean> itemData = new ArrayList<>();
        for (int i = 0; i < itemName.length; i++) {
            MineItemBean itemBean = new MineItemBean();
            itemBean.setName(itemName[i]);
            itemBean.setIcon(icons.getResourceId(i, 0));
            itemBean.setActivity(activities[i]);
            itemData.add(itemBean);
        }
        // A TypedArray must be recycled once its resource ids have been read.
        icons.recycle();

        // The adapter starts with the member list UserManager holds at this moment; later
        // refreshes come through the get_member_list event.
        mMemberAdapter = new MemberAdapter(R.layout.blood_item_mine_member, UserManager.getInstance().getMemberList());

        mBinding.rvMine.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mBinding.rvMine.addItemDecoration(new RecyclerViewHorizontalDivider(getBaseActivity()
                , 12, ContextCompat.getColor(getBaseActivity(), R.color.blood_text_ececec)
                , 0, 0, true));
        mMemberAdapter.bindToRecyclerView(mBinding.rvMine);

        mConfirmDialog = new ConfirmDialog(getBaseActivity());
        mConfirmDialog.setCallback(this);

        String tips = getString(R.string.blood_text_mine_tips);
        SpannableString ss = new SpannableString(tips);
        // Colors the last 21 characters of the tips text. For a 30-character string that spans
        // indices 9 to 30. The text is set, but the view is hidden right after.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#55ACF1"))
                , tips.length() - 21, tips.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mBinding.tvTips.setText(ss);
        mBinding.tvTips.setVisibility(View.GONE);

        setUserInfo();
        // Restores the unread count saved under redDotNumber. The default of 0 keeps the badge
        // hidden.
        setNewMessageRedDot(SPUtils.getInstance().getInt("redDotNumber", 0));
    }

    /**
     * Redraws the header from UserManager. It runs at setup, after member switches, on
     * updateUserInfo events and after fetches, so every visibility and the padding are set in both
     * branches and a repeat call leaves no stale state.
     */
    private void setUserInfo() {
        if (UserManager.getInstance().isLogin()) {
            mBinding.ivSign.setVisibility(View.GONE);
            // Adds 60dp of right padding while logged in. The other branch resets it to zero, so a
            // later redraw after logout clears it.
            mBinding.tvUsername.setPadding(0, 0,
                    BloodUtil.dip2px(getContext(), 60), 0);
            mBinding.ivArrow.setVisibility(View.GONE);
            mBinding.constraintMessage.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivSign.setVisibility(View.VISIBLE);
            mBinding.ivArrow.setVisibility(View.GONE);
            mBinding.tvUsername.setPadding(0, 0, 0, 0);
            mBinding.constraintMessage.setVisibility(View.GONE);
        }
        if (UserManager.getInstance().getUserInfo() != null) {
            // A tourist session shows the guest label instead of a nickname, but still shows the
            // id and avatar from the stored record.
            if (UserManager.getInstance().isTouristLogin()) {
                mBinding.tvUsername.setText(getString(R.string.blood_text_guest));
            } else {
                mBinding.tvUsername.setText(
                        UserManager.getInstance().getUserInfo().getNick_name());
            }
            mBinding.tvUserCode.setText(
                    UserManager.getInstance().getUserInfo().getRid());
            ImageLoader.getInstance().display(getBaseActivity(),
                    new ImageConfig.Builder().url(
                            UserManager.getInstance().getUserInfo().getAvatar())
                            .into(mBinding.ivUser)
                            .placeholder(UserManager.getInstance().getUserInfo().getGender() == 2
                                    ? R.drawable.blood_ic_default_user_women
                                    : R.drawable.blood_ic_default_user_man)
                            .error(UserManager.getInstance().getUserInfo().getGender() == 2
                                    ? R.drawable.blood_ic_default_user_women
                                    : R.drawable.blood_ic_default_user_man)
                            .setCircle()
                            .build());
        } else {
            // With no user record there is nothing to load, so the man default is set directly.
            mBinding.ivUser.setImageResource(R.drawable.blood_ic_default_user_man);
        }
    }

    private void initEvent() {
        // When logged in, the header opens MemberInfoActivity to edit the current user, passed
        // under member_info. Otherwise it goes to the login screen.
        mBinding.viewTop.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("member_info", UserManager.getInstance().getUserInfo());
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_User_Modify");
                getBaseActivity().openActivity(MemberInfoActivity.class, bundle);
            } else {
                if (UserManager.getInstance().isTouristLogin()) {
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine_Log");
                }
                // Stores 2 under login_enter before opening the login screen. The dialog path in
                // onOkClick stores 5 instead.
                SPUtils.getInstance().put("login_enter", 2);
                getBaseActivity().openActivity(LoginSelectActivity.class);
            }
        });
        mBinding.constraintMessage.setOnClickListener(v -> getBaseActivity().openActivity(NotifyActivity.class));
        mBinding.constraintQuestion.setOnClickListener(v -> {
            // The question list opens for every user; only tourists get the extra event.
            if (UserManager.getInstance().isTouristLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_MyQuest");
            }
            getBaseActivity().openActivity(QuestionListActivity.class);
        });
        mBinding.ivMyQuestion.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                getBaseActivity().openActivity(MyQuestionActivity.class);
            } else {
                if (mConfirmDialog != null) {
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine_MyQuestPop");
                    mConfirmDialog.setBtnText(getResources().getString(R.string.blood_text_login));
                    // Set before showing, so onOkClick and onCancelClick log the my-question
                    // variants.
                    mDialogType = 0;
                    mConfirmDialog.setTitle(getResources().getString(R.string.blood_text_login_dialog_tips));
                    mConfirmDialog.showDialog(0);
                }
            }
        });
        mBinding.ivReminder.setOnClickListener(v -> getBaseActivity().openActivity(ReminderActivity.class));
        mBinding.ivSetting.setOnClickListener(v -> {
            getBaseActivity().openActivity(SystemActivity.class);
        });
        mBinding.ivAddMember.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                // Adding is allowed only while fewer than 10 members are listed. With 9 members
                // the add screen opens with type 2; with 10 a toast is shown instead.
                if (mMemberAdapter.getData() != null && mMemberAdapter.getData().size() < 10) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_AddUser");
                    getBaseActivity().openActivity(MemberInfoActivity.class, bundle);
                } else {
                    getBaseActivity().showToast(getString(R.string.blood_text_member_tips));
                }
            } else {
                if (mConfirmDialog != null) {
                    mDialogType = 1;
                    mConfirmDialog.setBtnText(getResources().getString(R.string.blood_text_login));
                    mConfirmDialog.setTitle(getResources().getString(R.string.blood_text_add_user_tips));
                    mConfirmDialog.showDialog(0);
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine_AddUserPop");
                }
            }
        });
        // Handles taps on a member row's child views: content switches to that member or edits the
        // current user, and right asks to delete the member.
        mMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.content:
                    if (UserManager.getInstance().isLogin()) {
                        UserInfo userInfo = (UserInfo) adapter.getItem(position);
                        // The switch is skipped when the tapped member is already current, so
                        // tapping it again posts no event and shows no toast.
                        if (!UserManager.getInstance().isSameMember(userInfo)) {
                            UserManager.getInstance().switchMember(userInfo);
                            // switch_user reaches switchMember, which redraws the header and the
                            // member list.
                            EventBus.getDefault().post(true, "switch_user");
                            getBaseActivity().showToast(getString(R.string.blood_text_switch_user_successfully));
                        }
                    } else {
                        // When not logged in, the row tap edits the current user's record, and
                        // does nothing if there is none.
                        if(UserManager.getInstance().getUserInfo() == null){
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("member_info", UserManager.getInstance().getUserInfo());
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine_User_Modify");
                        getBaseActivity().openActivity(MemberInfoActivity.class, bundle);
                    }
                    break;
                case R.id.right:
                    UserInfo userInfo = (UserInfo) adapter.getItem(position);
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Delete_Member");
                    // A fresh dialog per delete tap, with its own callback, so mConfirmDialog and
                    // mDialogType are not touched. The callback captures the tapped userInfo.
                    ConfirmDialog dialog = new ConfirmDialog(getBaseActivity());
                    dialog.setBtnText(getString(R.string.blood_text_confirm));
                    dialog.setTitle(getString(R.string.blood_text_sure_delete_member));
                    dialog.setCallback(new ConfirmDialog.SaveCallback() {
                        @Override
                        public void onOkClick() {
                            deleteMember(userInfo);
                        }
                    });
                    dialog.showDialog(0);
                    break;
            }
        });
    }

    /**
     * 删除成员
     */
    final void deleteMember(UserInfo userInfo) {
        // mid is captured before the request, so onNext compares against the member whose deletion
        // was requested.
        final String mid = userInfo.getMid();
        ReqDeleteMember member = new ReqDeleteMember();
        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Delete_Member");
        member.setMid(mid);
        BloodApiService
                .Factory
                .create()
                .deleteMember(member.toRequestBody())
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(getBaseActivity(), new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Delete_Member_F");
                    }

                    @Override
                    public void onNext(Object info) {
                        // Requires a current user record when the response arrives. If the deleted
                        // member was current, the switch and switch_user post come before the
                        // local delete, so the header is redrawn before the list is refreshed.
                        if (UserManager.getInstance().getUserInfo().getMid().equals(mid)) {
                            // 如果删除的是当前用户，切换到第一个成员
                            UserInfo firstMember = mMemberAdapter.getData().get(0);
                            UserManager.getInstance().switchMember(firstMember);
                            EventBus.getDefault().post(true, "switch_user");
                            getBaseActivity().showToast(getString(R.string.blood_text_switch_user_successfully));
                        }
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Delete_Member_S");
                        // Removes the member locally. get_member_list then makes updateMemberList
                        // reload the adapter from UserManager without the deleted entry.
                        UserManager.getInstance().deleteMember(mid);
                        EventBus.getDefault().post(true, "get_member_list");
                    }
                }));
    }

    @Override
    protected void loadData() {

    }

    /**
     * Runs on the main thread for each switch_user post; the boolean payload is not read.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "switch_user")
    private void switchMember(boolean switchLogin) {
        // 切换当前登录的用户
        setUserInfo();
        mMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Receives updated user records; the payload is unused because setUserInfo reads UserManager
     * directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateUserInfo")
    private void updateUserInfo(UserInfo userInfo) {
        setUserInfo();
    }

    /**
     * Swaps the adapter contents for UserManager's current member list, which deleteMember and
     * getMemberList update before posting this tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "get_member_list")
    private void updateMemberList(boolean updateList) {
        mMemberAdapter.replaceData(UserManager.getInstance().getMemberList());
    }

    /**
     * Public receiver for message-tag posts carrying an unread count.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "message")
    public void postRedDotEventBus(int number) {
        setNewMessageRedDot(number);
    }

    /**
     * A count of 7 shows "7" and 150 shows "99+". Zero or a negative count hides the badge.
     */
    private void setNewMessageRedDot(int numDot) {
        if (numDot > 0) {
            mBinding.tvCount.setText(numDot > 99 ? "99+" : String.valueOf(numDot));
            mBinding.tvCount.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCount.setVisibility(View.GONE);
        }
    }

    private void initData() {
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onPageSelected(String tagName) {
        // Tourist is checked first, so a tourist session logs the T_ event. If neither check
        // matches, nothing is logged.
        if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine");
        } else if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine");
        }
    }

    @Override
    public void onPageUnSelected() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes members on each resume, but only while isUIVisible is set and a user record
        // exists.
        if (isUIVisible && UserManager.getInstance().getUserInfo() != null) {
            getMemberList();
        }
    }

    private void getMemberList() {
        // Repeats the record check so the method stays guarded on its own.
        if (UserManager.getInstance().getUserInfo() == null) return;
        BloodApiService
                .Factory
                .create()
                .getMemberList(UserManager.getInstance().getUserId())
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(getBaseActivity(), new BloodAPICallback<List<UserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(List<UserInfo> info) {
                        // A null or empty response leaves the stored list untouched.
                        if (info == null || info.isEmpty()) return;
                        // The whole response replaces UserManager's list before the current user
                        // is looked up.
                        UserManager.getInstance().setMemberList(info);
                        for (UserInfo user : info) {
                            // The entry whose mid matches the current user is switched to, so
                            // fresh server data replaces the stored record. The header is then
                            // redrawn, and updateUserInfo and get_member_list are posted; the
                            // latter makes updateMemberList reload the adapter. If no entry
                            // matches, the list is stored but nothing is posted.
                            if (user.getMid().equals(UserManager.getInstance().getUserInfo().getMid())) {
                                // 将当前的登录用户信息替换
                                UserManager.getInstance().switchMember(user);
                                setUserInfo();
                                EventBus.getDefault().post(user, "updateUserInfo");
                                EventBus.getDefault().post(true, "get_member_list");
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches one user's record and makes it the logged-in user. It reads the current user's login
     * type and token when the response arrives, so a current user must exist then. Those two
     * values are copied onto the fetched record before login replaces the stored one.
     */
    private void getUserInfo(String userId) {
        BloodApiService
                .Factory
                .create()
                .getUserInfo(userId)
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(getBaseActivity(), new BloodAPICallback<UserInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(UserInfo info) {
                        if (info == null) return;
                        info.setLogin_type(UserManager.getInstance().getUserInfo().getLogin_type());
                        info.setToken(UserManager.getInstance().getUserInfo().getToken());
                        UserManager.getInstance().login(info);
                        setUserInfo();
                        EventBus.getDefault().post(info, "updateUserInfo");
                    }
                }));
    }

    @Override
    public void onScoreClick(float score) {
        // Sends the chosen rating as non-anonymous (isAnonymous 0).
        saveComment(score, 0);
    }

    @Override
    public void onScoreCancelClick() {
        // Cancelling still sends a record, with score 0, which lands in the 1Star event bucket
        // after a successful save.
        saveComment(0, 0);
    }

    /**
     * 保存评价
     */
    private void saveComment(final float score, int isAnonymous) {
        // The level is the score truncated toward zero, so 3.5 is sent as 3. The events below
        // compare the untruncated score, so 3.5 logs 4Star.
        ReqCommentRecord reqCommentRecord = new ReqCommentRecord();
        reqCommentRecord.setLevel((int) score);
        reqCommentRecord.setIs_anonymous(isAnonymous);
        // userid is set only when a user record exists; otherwise the request goes without it.
        if (UserManager.getInstance().getUserInfo() != null) {
            reqCommentRecord.setUserid(UserManager.getInstance().getUserId());
        }
        ReqSign reqSign = new ReqSign();
        try {
            // The request's JSON is DES-encrypted through DESUtil and Base64-encoded into sign,
            // and only that signed body is sent. If encryption throws, the trace is printed and
            // the call below still goes out with reqSign as built.
            reqSign.setSign(DESUtil.jdkBase64String(DESUtil.desEncrypt(reqCommentRecord.toJson().getBytes(), "YOUR_KEY", "utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BloodApiService
                .Factory
                .create()
                .saveComment(reqSign.toRequestBody())
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(getBaseActivity(), new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(Object info) {
                        // On success the feedback screen opens first, then one rating event is
                        // logged. Each score falls into the first bucket whose bound it does not
                        // exceed: 2.0 logs 2Star, 4.5 logs 5Star, and a score above 5 logs
                        // nothing.
                        getBaseActivity().openActivity(FeedbackActivity.class);
                        // Both branches send the same event names for a given score.
                        if (UserManager.getInstance().isLogin()) {
                            if (score <= 1) {
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Set_Rate_1Star");
                            } else if (score <= 2) {
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Set_Rate_2Star");
                            } else if (score <= 3) {
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Set_Rate_3Star");
                            } else if (score <= 4) {
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Set_Rate_4Star");
                            } else if (score <= 5) {
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Set_Rate_5Star");
                            }
                        } else {
                            if (score <= 1) {
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Set_Rate_1Star");
                            } else if (score <= 2) {
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Set_Rate_2Star");
                            } else if (score <= 3) {
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Set_Rate_3Star");
                            } else if (score <= 4) {
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Set_Rate_4Star");
                            } else if (score <= 5) {
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Mine_Set_Rate_5Star");
                            }
                        }
                    }
                }));

    }

    @Override
    public void onOkClick() {
        // Stores 5 under login_enter, then logs the OK event for whichever prompt mDialogType says
        // is open. Any value other than 0 counts as the add-member prompt.
        SPUtils.getInstance().put("login_enter", 5);
        if (mDialogType == 0) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine_MyQuestPop_Log");
        } else {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine_AddUserPop_Log");
        }
        getBaseActivity().openActivity(LoginSelectActivity.class);
    }

    @Override
    public void onCancelClick() {
        // Cancel only logs the event for the current prompt type; it does not navigate.
        if (mDialogType == 0) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine_MyQuestPop_Cancel");
        } else {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Mine_AddUserPop_Cancel");
        }
    }
}
