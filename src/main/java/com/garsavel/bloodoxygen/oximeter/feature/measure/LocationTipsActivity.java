/*
 * Shows a location tip and sends the user to this app's details page in the system settings, where
 * its permissions can be changed. Nothing is checked on return, so the screen stays open until it
 * is closed some other way.
 */
package com.garsavel.bloodoxygen.oximeter.feature.measure;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityLocationTipsBinding;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;

public class LocationTipsActivity extends BloodBaseActivity {

    private BloodActivityLocationTipsBinding mBinding;

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.blood_activity_location_tips);

        getToolBarTitle().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBinding.tvSetting.setOnClickListener(v -> {
            // The settings page is started with plain startActivity, not for a result. The
            // analytics event follows at once, chosen by login type, and none is sent for a user
            // who is neither.
            startAppSettings(this);
            if (UserManager.getInstance().isLogin()){
                BloodUtil.setFirebaseAnalytics(this,"F_Home_Location_Tips_Refuse_Set");
            }else if (UserManager.getInstance().isTouristLogin()){
                BloodUtil.setFirebaseAnalytics(this,"T_Home_Location_Tips_Refuse_Set");
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI is "package:" followed by this app's package name, which tells the settings
        // page which app to show.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

}
