/*
 * Shows a discounted-product promotion built from a server config cached as JSON under the
 * "config" key, with a rotating banner of six bundled images. initData loads the image list and
 * the config, initView fills the price and discount texts from it, and loadData starts the banner.
 * Tapping submit opens a code dialog whose callbacks come back here. One copies the code and, half
 * a second later, opens a store link with a web fallback; the other opens a configured message
 * link. Analytics events are sent at each step, prefixed by whether the user is logged in or a
 * tourist.
 */
package com.garsavel.bloodoxygen.oximeter.feature.measure;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.GsonUtils;
import cn.anke.common.core.util.HandlerUtils;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.CopyButtonLibrary;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.CodeDialog;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityProductBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspConfig;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends BloodBaseActivity implements CodeDialog.CodeCallback {

    private BloodActivityProductBinding mBinding;
    /**
     * Drawable resource ids kept as decimal strings, handed to the banner in loadData.
     */
    private List<String> mUris = new ArrayList<>();
    private CopyButtonLibrary mCopyButtonLibrary;

    private CodeDialog mCodeDialog;

    /**
     * Stays null when GsonUtils returns null. setData, skipToAmazon and skipToFacebook check it,
     * while the submit button passes it to the dialog as it is.
     */
    private RspConfig mRspConfig;

    @Override
    protected void initData() {
        // Clearing first keeps the list at exactly six entries even if initData runs again.
        mUris.clear();
        mUris.add(String.valueOf(R.drawable.blood_ic_banner1));
        mUris.add(String.valueOf(R.drawable.blood_ic_banner2));
        mUris.add(String.valueOf(R.drawable.blood_ic_banner3));
        mUris.add(String.valueOf(R.drawable.blood_ic_banner4));
        mUris.add(String.valueOf(R.drawable.blood_ic_banner5));
        mUris.add(String.valueOf(R.drawable.blood_ic_banner6));

        // The config is read from local preferences, not fetched, so whatever last wrote the
        // "config" key decides what this screen shows.
        mRspConfig = GsonUtils.fromJson(SPUtils.getInstance().getString("config"), RspConfig.class);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.blood_activity_product);

        setTitleCenter(Gravity.CENTER);
        setToolBarTitle("Details");

        //初始化数据
        setData();
        // Strike-through is added to the old price's existing paint flags.
        mBinding.tvOldPrice.setPaintFlags(mBinding.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Created once and reused on every tap of submit; its callbacks arrive in
        // onGotoAmazonClick and onGotoWhatAppClick.
        mCodeDialog = new CodeDialog(this);
        mCodeDialog.setCodeCallback(this);

        if (UserManager.getInstance().isLogin()){
            BloodUtil.setFirebaseAnalytics(this,"F_Home_Pop_Detail");
        }else if (UserManager.getInstance().isTouristLogin()){
            BloodUtil.setFirebaseAnalytics(this,"T_Home_Pop_Detail");
        }
    }

    private void setData(){
        if (mRspConfig != null){
            //助力oximeter成为最最豪印度人氏
            String proTip = getString(R.string.blood_text_aid_the_indian_people,mRspConfig.getZhekoulv());
            SpannableString builder = new SpannableString(proTip);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));

            // Only the last seven characters of the formatted tip turn red; for a 40-character tip
            // that covers indices 33 to 40. The tip must be at least seven characters long, or the
            // start index would be negative.
            builder.setSpan(redSpan,proTip.length()-7,proTip.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            mBinding.tvProductTip.setText(builder);
            //产品价格
            mBinding.tvOldPrice.setText(mRspConfig.getYuanjia());
            //领取折扣码后只需
            mBinding.tvProduct.setText(getString(R.string.blood_text_after_get_code,mRspConfig.getZhekoujia()));
            //助力oximeter成为最受印度人欢迎的血氧检测仪，五折优惠购买您的血氧仪
            mBinding.tvProductDes1.setText(getString(R.string.blood_to_help_oximeter_to_50,mRspConfig.getZhekoulv()));
            //如何申请 五折优惠
            mBinding.tvProductDes2.setText(getString(R.string.blood_text_how_to_apply_for_a_50_discount,mRspConfig.getZhekoulv()));
            //购买指定的指夹式血氧仪
            mBinding.tvProductDes3.setText(getString(R.string.blood_step1_buy_the_oximeter,mRspConfig.getZhekoujia()));
            //提交优惠码
            mBinding.tvCommit.setText(getString(R.string.blood_text_commit_code,mRspConfig.getZhekoujia()));
        }
    }

    @Override
    protected void initEvent() {
        mBinding.tvCommit.setOnClickListener(v -> {
            if (mCodeDialog != null){
                mCodeDialog.showDialog(mRspConfig);
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_Pop_Detail_CB");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_Pop_Detail_CB");
                }
            }
        });
    }

    @Override
    protected void loadData() {
        if (mUris == null || mUris.isEmpty()){
            return;
        }

        // Starts the rotating banner with 2000 ms between images; onDestroy stops it.
        mBinding.banner.setUris(mUris,2)
                .setDelayMillis(2000L)
                .start();
    }

    private void skipToAmazon(){
        if (mRspConfig != null){
            // The configured link is tried first, and a fixed app link is used when it is empty.
            // If no installed app can handle it, toBrowser tries a web address instead.
            String link = mRspConfig.getMessage2();
            if(TextUtils.isEmpty(link)) {
                link = "com.amazon.mobile.shopping://www.amazon.in/products/B0866HHZL4/";
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // NEW_TASK lets the target app open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                toBrowser();
            }
        }
    }

    private void toBrowser() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Reached only from skipToAmazon after its null check, so mRspConfig is non-null here. An
        // empty configured web link falls back to a fixed address, and if nothing can open it a
        // toast is shown.
        final String ahy_link = mRspConfig.getAhy_link();
        intent.setData(Uri.parse(TextUtils.isEmpty(ahy_link) ? "https://www.amazon.com/dp/B0866HHZL4?ref=myi_title_dp" : ahy_link));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e2) {
            showToast("Please Install Amazon");
        }
    }

    @Override
    public void onGotoAmazonClick(TextView tv_code) {
        // A null view means nothing is copied and no link opens.
        if (tv_code != null){
            // The code text is copied at once, and the store link opens 500 ms later on the UI
            // thread, followed by the analytics event.
            mCopyButtonLibrary = new CopyButtonLibrary(this, tv_code);
            mCopyButtonLibrary.copy("Copy code successfully");
            HandlerUtils.runOnUiThreadDelay(() -> {
                skipToAmazon();

                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_Pop_Detail_CB_Pop_Ama");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_Pop_Detail_CB_Pop_Ama");
                }
            },500L);
        }
    }

    @Override
    public void onGotoWhatAppClick() {
        // Opens the configured message URL through skipToFacebook with whichever app handles it.
        // Unlike the other handlers, every user who is not logged in gets the T_ event, tourist or
        // not.
        skipToFacebook();
        if (UserManager.getInstance().isLogin()){
            BloodUtil.setFirebaseAnalytics(this,"F_Home_Pop_Detail_CB_Pop_WhatsApp");
        }else {
            BloodUtil.setFirebaseAnalytics(this,"T_Home_Pop_Detail_CB_Pop_WhatsApp");
        }
    }

    private void skipToWhatUp() {
        if (mRspConfig == null) {
            return;
        }

        String url = mRspConfig.getMessage_url();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String content = mRspConfig.getContent();
        if (TextUtils.isEmpty(content)) {
            content = "I want get a free Oximeter.";
        }

        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            url += URLEncoder.encode(content, "UTF-8");
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            showToast("Please Install WhatUp");
        }
    }

    private void skipToFacebook() {
        if (mRspConfig == null) {
            return;
        }
        String url = mRspConfig.getMessage_url();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // The dialog is shown before the other app starts and is dismissed in onStop, once
            // this screen is covered, or at once when no app can open the link.
            showLoadingDialog("Messenger opening...");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            dismissLoadingDialog();
            showToast("Please Install Facebook Messenger");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLoadingDialog();
    }

    private void skipToWhat() {
        if (mRspConfig == null) {
            return;
        }
        String url = "https://wa.me/message/PLACEHOLDER?text=";
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String content = "I want get a free Oximeter";
        try {
            Uri uri = Uri.parse(url + URLEncoder.encode(content, "UTF-8"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the banner rotation started in loadData before the activity is destroyed.
        mBinding.banner.stop();
        super.onDestroy();
    }
}
