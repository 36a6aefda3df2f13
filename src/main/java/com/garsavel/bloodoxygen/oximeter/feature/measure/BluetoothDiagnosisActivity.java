/*
 * Shows the Bluetooth diagnosis intro screen and, when its start button is tapped, opens
 * BluetoothTestActivity and records a start event. Only initView and initEvent do any work; the
 * other lifecycle hooks are empty.
 */
package com.garsavel.bloodoxygen.oximeter.feature.measure;

import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityBluetoothDiagnosisBinding;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;

public class BluetoothDiagnosisActivity extends BloodBaseActivity {

    private BloodActivityBluetoothDiagnosisBinding mBinding;

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_bluetooth_diagnosis);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_bluetooth_diagnosis));
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void initEvent() {
        // The test screen is opened first, then one analytics event is logged: the F_ name for a
        // logged-in user, the T_ name for a tourist login, and none when neither check passes.
        mBinding.tvStart.setOnClickListener(v -> {
            openActivity(BluetoothTestActivity.class);
            if (UserManager.getInstance().isLogin()){
                BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start");
            }else if (UserManager.getInstance().isTouristLogin()){
                BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start");
            }
        });
        
    }

    @Override
    protected void loadData() {
        
    }
}
