/*
 * Asks the user to switch on the device location service by opening the system location settings
 * under request code 300. When the user comes back, onActivityResult checks the actual location
 * state rather than the returned result. It closes the screen if location is now on, and otherwise
 * logs and leaves the screen open for another try.
 */
package com.garsavel.bloodoxygen.oximeter.feature.measure;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.AnkeLog;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityLocationServiceTipsBinding;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;

public class LocationServiceTipsActivity extends BloodBaseActivity {

    private static final String TAG = "LocationServiceTipsActivity";

    private BloodActivityLocationServiceTipsBinding mBinding;

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this,R.layout.blood_activity_location_service_tips);

        getToolBarTitle().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Each tap relaunches the settings page, so coming back with location still off lets the
        // user try again.
        mBinding.tvTurn.setOnClickListener(v -> setLocationService());
    }

    @Override
    protected void loadData() {

    }

    /**
     * Request code 300 must match the case in onActivityResult, or the return is ignored.
     */
    private void setLocationService(){
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first keeps the base activity's own result handling; codes other than 300
        // fall through the outer switch untouched.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 300:
                // The settings page returns no result of its own, so this screen closes once the
                // location service is on. Otherwise the result only logs, and the user stays here.
                switch (BloodUtil.isLocationEnable(this) ? Activity.RESULT_OK : resultCode){
                    //点击允许时
                    case Activity.RESULT_OK:
                        finish();
                        break;
                    //点击取消的时候
                    case Activity.RESULT_CANCELED:
                        AnkeLog.e(TAG, "LOCATION打开失败");
                        break;
                    default:
                        AnkeLog.e(TAG, "LOCATION异常");
                        break;
                }
                break;
        }
    }
}
