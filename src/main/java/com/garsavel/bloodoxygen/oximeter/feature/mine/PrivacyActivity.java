/*
 * Reads the int "type" extra, which is 0 when there are no extras or the key is absent, and hides
 * the agree/disagree bar when it is 1. Agreeing writes false under "privacy" in shared
 * preferences, opens MainActivity and closes this screen. Disagreeing only closes the screen.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityPrivacyBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;

/**
 * The privacy policy. On first launch (no extras) it must be agreed to before the main screen
 * opens; with "type" 1 it only shows the text.
 */
public class PrivacyActivity extends BloodBaseActivity {

    private BloodActivityPrivacyBinding mBinding;
    /**
     * Stays 0 unless the extra says otherwise; only the value 1 hides the buttons.
     */
    private int type;

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type", 0);
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_privacy);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_privacy_policy));
        // Any value other than 1, including the default 0, shows the bar.
        mBinding.llAgree.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        mBinding.tvAgree.setOnClickListener(v -> {
            // The false value is stored before MainActivity opens, and finish then takes this
            // screen off the back stack.
            SPUtils.getInstance().put("privacy", false);
            openActivity(MainActivity.class);
            finish();
        });
        // Closes only this screen and writes nothing, so "privacy" keeps whatever value it had.
        mBinding.tvDisagree.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {

    }
}
