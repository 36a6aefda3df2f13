/*
 * Shows one measurement passed in through intent extras: its time, sao2, bpm, pi, a result text
 * and a line chart of its comma-separated wave samples. The options menu opens a delete dialog. A
 * confirmed delete calls the server, then removes the local database row, posts refresh events and
 * closes the screen. The ScoreCallback methods send a rating as an encrypted sign body, then open
 * feedback, an app store page or a record link depending on the score, and close the screen. When
 * the screen is opened with type 1, going back posts "show_chart".
 */
package com.garsavel.bloodoxygen.oximeter.feature.chart;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.DESUtil;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.DeleteDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.ScoreDialog;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityDetailBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mine.FeedbackActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartsBean;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartsData;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqCommentRecord;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqDeleteData;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqSign;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.LineChartManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DetailActivity extends BloodBaseActivity implements ScoreDialog.ScoreCallback, DeleteDialog.DeleteCallback {
    private static final String TAG = "DetailActivity";
    private BloodActivityDetailBinding mBinding;
    private RspMeasure mRspMeasure;
    private ChartsData mChartsData;
    /**
     * Position of this record in the caller, or -1 when not supplied. It is posted unchanged with
     * deleteMeasureEvent.
     */
    private int position = -1;
    private DeleteDialog mDeleteDialog;
    /**
     * Launch mode from the "type" extra. A value of 1 makes onBackPressed post "show_chart"; any
     * other value, including the default 0, just goes back.
     */
    private int mSkipType;

    @Override
    protected void initData() {
        // Without extras all three fields keep their defaults: type 0, position -1 and a null
        // record.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSkipType = bundle.getInt("type", 0);
            position = bundle.getInt("position", -1);
            mRspMeasure = (RspMeasure) bundle.getSerializable("data");
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_detail);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_details));
        mDeleteDialog = new DeleteDialog(this);
        mDeleteDialog.setCallback(this);
        // With no record passed, the views keep their layout defaults and no chart is drawn.
        if (mRspMeasure != null) {
            String timestamp = TimeUtils.date2String(TimeUtils.string2Date(mRspMeasure.getCtime(), Constant.DEFAULT_FORMAT),
                    Constant.DATE_FORMAT_MMDDYYYY);
            // The last three characters of the formatted time are dropped before display.
            mBinding.tvDataTime.setText(timestamp.substring(0, timestamp.length() - 3));
            mBinding.tvSp.setText(String.valueOf(mRspMeasure.getSao2()));
            mBinding.tvBpm.setText(String.valueOf(mRspMeasure.getBpm()));
            mBinding.tvPi.setText(BloodUtil.round(mRspMeasure.getPi()));
            // A desc of 88 hides both the result label and the result text. Any other value picks
            // an entry from the result string array.
            if (mRspMeasure.getDesc() == 88) {
                mBinding.tvResultTips.setVisibility(View.GONE);
                mBinding.tvResult.setVisibility(View.GONE);
            } else {
                String[] prArray = getResources().getStringArray(R.array.blood_measure_pr_result);
                int pos = mRspMeasure.getDesc();
                // Codes outside 0 to 11 fall back to entry 0. For example, desc 15 shows
                // prArray[0], and so does -2.
                if (pos > 11 || pos < 0) {
                    pos = 0;
                }
                mBinding.tvResult.setText(prArray[pos]);
                mBinding.tvResultTips.setVisibility(View.VISIBLE);
                mBinding.tvResult.setVisibility(View.VISIBLE);
            }
            mBinding.tvChartSp.setText(getString(R.string.blood_text_chart_sp, String.valueOf(mRspMeasure.getSao2())));
            setChartData();
        }
        // Tourist and signed-in users log different analytics events. If neither check holds,
        // nothing is logged.
        if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(this, "T_Chart_Details_History");
        } else if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(this, "F_Chart_Details_History");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blood_menu_delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDeleteDialog != null) {
            // Opens the delete dialog for this record with position 0. The confirmation is handled
            // in onDeleteClick, which is registered through setCallback in initView.
            mDeleteDialog.showDialog(mRspMeasure, 0);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
    }

    private void setChartData() {
        mChartsData = new ChartsData();
        List<ChartsBean> oneChartsData = new ArrayList<>();
        // An empty or null wave string means no chart is drawn, and the chart view stays as the
        // layout left it.
        if (!TextUtils.isEmpty(mRspMeasure.getWave())) {
            // Each comma-separated token becomes one point. For example, "97,98,96" gives three
            // points valued 97.0, 98.0 and 96.0. A token that is not numeric makes parseDouble
            // throw.
            String[] spArray = mRspMeasure.getWave().split(",");
            for (int i = 0, size = spArray.length; i < size; i++) {
                ChartsBean item = new ChartsBean();
                // Every bean gets the same fixed date label; only the values differ.
                item.setTradeDate("2021");
                item.setValue(Double.parseDouble(spArray[i]));
                oneChartsData.add(item);
            }
            mChartsData.setBarChartsBean(oneChartsData);
            LineChartManager manager = new LineChartManager(mBinding.lineChart);
            // Passes false to initChart, where the 90-reading chart in Day9Fragment passes true,
            // and draws with a single fixed color.
            manager.initChart(mChartsData.getBarChartsBean().size(), false);
            manager.showLineChart(mBinding.lineChart, mChartsData, getResources().getColor(R.color.blood_text_f1555a));
        }
    }


    @Override
    public void onBackPressed() {
        // Both branches call super. Type 1 only adds the "show_chart" post before leaving.
        if (mSkipType == 1) {
            EventBus.getDefault().post(true, "show_chart");
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onScoreClick(float score) {
        // Ratings are always sent with is_anonymous set to 0.
        saveComment(score, 0);
    }

    @Override
    public void onScoreCancelClick() {
        // Cancelling still sends a rating, with score 0. That score opens no follow-up page and is
        // logged in the 1-star bucket.
        saveComment(0f, 0);
    }

    private void deleteRecord(String _id) {
        // Without user info the delete is not sent and the screen stays open.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        ReqDeleteData data = new ReqDeleteData();
        data.setUserid(UserManager.getInstance().getUserId());
        data.setObj_id(_id);
        data.setMid(UserManager.getInstance().getUserInfo().getMid());
        BloodApiService.Factory.create().deleteRecord(data.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AnkeLog.e(throwable.toString());
                    }

                    @Override
                    public void onNext(Object object) {
                        // The local row is removed only after the server accepts the delete. On
                        // error, only a log line is written and the local row stays.
                        DbHelper.getInstance().getDaoSession().getRspMeasureDao().delete(mRspMeasure);
                        EventBus.getDefault().post(true, "measureEvent");
                        // Posts true on "measureEvent", which makes Day9Fragment reload, then
                        // posts the caller's position on "deleteMeasureEvent".
                        EventBus.getDefault().post(position, "deleteMeasureEvent");
                        UserInfo memberInfo = UserManager.getInstance().getMember(UserManager.getInstance().getUserInfo().getMid());
                        // When the deleted id matches the record held on the current member's
                        // info, "deleteMeasureDATA" is posted as well.
                        if (memberInfo != null && memberInfo.getMember_record() != null && _id.equals(memberInfo.getMember_record().get_id())) {
                            EventBus.getDefault().post(true, "deleteMeasureDATA");
                        }
                        if (UserManager.getInstance().isTouristLogin()) {
                            BloodUtil.setFirebaseAnalytics(DetailActivity.this, "T_Chart_Details_History_Delete_S");
                        } else if (UserManager.getInstance().isLogin()) {
                            BloodUtil.setFirebaseAnalytics(DetailActivity.this, "F_Chart_Details_History_Delete_S");
                        }
                        // The screen closes only on a successful delete; after an error it stays
                        // open.
                        finish();
                    }
                }));
    }

    private void saveComment(final float score, int isAnonymous) {
        ReqCommentRecord data = new ReqCommentRecord();
        // The level sent is the score truncated to int, so 4.5 sends 4, while the branching after
        // the response uses the unrounded float.
        data.setLevel((int) score);
        data.setIs_anonymous(isAnonymous);
        if (UserManager.getInstance().getUserInfo() != null) {
            data.setUserid(UserManager.getInstance().getUserId());
        }
        ReqSign reqSign = new ReqSign();
        // The request's JSON bytes are DES-encrypted and Base64-encoded into the sign field. If
        // that throws, the stack trace is printed and the request is still sent with reqSign as it
        // stands.
        try {
            reqSign.setSign(DESUtil.jdkBase64String(DESUtil.desEncrypt(data.toJson().getBytes(), "CHANGEME", "utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BloodApiService.Factory.create().saveComment(reqSign.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AnkeLog.e(throwable.toString());
                        // A failed request also closes the screen, just as a successful one does
                        // below.
                        finish();
                    }

                    @Override
                    public void onNext(Object object) {
                        if (score > 0 && score < 5) {//差评，跳转提意见页面
                            openActivity(FeedbackActivity.class);
                        } else if (score >= 5) {
                            // A platform_limit below 5 opens the app's store listing. Otherwise
                            // the record's own link is opened if it is not empty, and nothing is
                            // opened when it is empty.
                            if (mRspMeasure.getPlatform_limit() < 5) {
                                //好评，跳转Google Play市场
                                String url = "https://play.google.com/store/apps/details?id=com.garsavel.bloodoxygen.oximeter";
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent);
                                    BloodUtil.setFirebaseAnalytics(DetailActivity.this, "Mine_Auto_5star_GP");
                                } catch (ActivityNotFoundException e) {
                                    AnkeLog.e(e.toString());
                                }
                            } else if (!TextUtils.isEmpty(mRspMeasure.getLink())) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mRspMeasure.getLink()));
                                    // Only the link branch sets NEW_TASK on its intent.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    AnkeLog.e(TAG, e.toString());
                                }
                                BloodUtil.setFirebaseAnalytics(DetailActivity.this, "Mine_Auto_5star_Amazon");
                            }
                        }
                        // The analytics bucket is the score rounded up. For example, 3.5 fails <=
                        // 3 and lands in the 4-star event, 0 lands in the 1-star event, and a
                        // score above 5 logs nothing.
                        if (score <= 1) {
                            BloodUtil.setFirebaseAnalytics(DetailActivity.this, "Mine_Auto_Praise_Open_1star");
                        } else if (score <= 2) {
                            BloodUtil.setFirebaseAnalytics(DetailActivity.this, "Mine_Auto_Praise_Open_2star");
                        } else if (score <= 3) {
                            BloodUtil.setFirebaseAnalytics(DetailActivity.this, "Mine_Auto_Praise_Open_3star");
                        } else if (score <= 4) {
                            BloodUtil.setFirebaseAnalytics(DetailActivity.this, "Mine_Auto_Praise_Open_4star");
                        } else if (score <= 5) {
                            BloodUtil.setFirebaseAnalytics(DetailActivity.this, "Mine_Auto_Praise_Open_5star");
                        }
                        finish();
                    }
                }));
    }

    @Override
    public void onDeleteClick(RspMeasure data, int position) {
        // Ignores the dialog's data and position arguments and deletes the record this screen was
        // opened with. With no record, nothing happens.
        if (mRspMeasure != null) {
            if (UserManager.getInstance().isTouristLogin()) {
                BloodUtil.setFirebaseAnalytics(this, "T_Chart_Details_History_Delete");
            } else if (UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(this, "F_Chart_Details_History_Delete");
            }
            deleteRecord(mRspMeasure.get_id());
        }
    }
}
