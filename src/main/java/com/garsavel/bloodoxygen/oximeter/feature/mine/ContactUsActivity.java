/*
 * Fills the contact rows in initView and wires their clicks in initEvent. The mail row shows the
 * support address and, when tapped, opens a mail composer addressed to it. The page row reads its
 * address from the cached "config" JSON at tap time, so a config saved after the screen opened is
 * still used. The device and version rows are plain text.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.GsonUtils;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityContactUsBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspConfig;

/**
 * Contact rows: the support mail, the Facebook page of the app config, this device and the app
 * version.
 */
public class ContactUsActivity extends BloodBaseActivity {

    private BloodActivityContactUsBinding mBinding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_contact_us);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_label_system_contact_us));
        // The address comes from the same string resource that the click handler builds its mailto
        // address from, so the shown and the used addresses match.
        mBinding.tvGmail.setText(R.string.blood_text_contact_email);
        // Shows the model, a slash, then the release; for model M on release 13 it reads "M /
        // Android 13".
        mBinding.tvDevice.setText(Build.MODEL + " / Android " + Build.VERSION.RELEASE);
        try {
            // Flag 0 asks for no extra package details, since only the versionName of this app's
            // own package is needed.
            mBinding.tvVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception must be handled; when it occurs, the version row is left
            // empty.
            mBinding.tvVersion.setText("");
        }
    }

    @Override
    protected void initEvent() {
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle mail.
        mBinding.constraintGmail.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + getString(R.string.blood_text_contact_email)))));
        mBinding.constraintFacebook.setOnClickListener(v -> {
            // The config is parsed on each tap; without a message_url the tap does nothing.
            RspConfig config = GsonUtils.fromJson(SPUtils.getInstance().getString("config"), RspConfig.class);
            if (config != null && !TextUtils.isEmpty(config.getMessage_url())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getMessage_url())));
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
