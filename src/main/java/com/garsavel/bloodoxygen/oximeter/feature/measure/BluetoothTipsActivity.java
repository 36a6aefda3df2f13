/*
 * Prompts the user to turn Bluetooth on, with an animation and one button. A tap either closes the
 * screen when the adapter is already on, or opens the system enable dialog under request code 100,
 * whose answer comes back in onActivityResult. Accepting closes the screen; cancelling leaves it
 * open.
 */
package com.garsavel.bloodoxygen.oximeter.feature.measure;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.AnkeLog;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityBluetoothTipsBinding;
import com.garsavel.bloodoxygen.oximeter.module.ble_zs.BleClientManager;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;

public class BluetoothTipsActivity extends BloodBaseActivity {

    private static final String TAG = "BluetoothTipsActivity";

    private BloodActivityBluetoothTipsBinding mBinding;

    @Override
    protected void initView() {
        // The binding must exist before initEvent wires its button, so initView has to run first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_bluetooth_tips);

        getToolBarTitle().setVisibility(View.GONE);
        mBinding.lottieBluetooth.setAnimation("bluetooth.json");
        mBinding.lottieBluetooth.playAnimation();


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBinding.tvTurn.setOnClickListener(v -> {
            if(!BleClientManager.getClient().isBluetoothOpened()) {
                // The analytics event is sent as soon as the dialog is launched, before the user
                // answers. Logged-in and tourist users get different prefixes, and any other user
                // sends none.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 100);
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_Bluetooth_Tips_Refuse_Set");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_Bluetooth_Tips_Refuse_Set");
                }
            }else{
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100, the one used in initEvent, is handled; any other code passes
        // through after the base class has seen it.
        switch (requestCode){
            case 100:
                switch (resultCode){
                    //点击允许时
                    case Activity.RESULT_OK:
                        AnkeLog.e(TAG, "蓝牙打开成功");
                        finish();
                        break;
                    //点击取消的时候
                    case Activity.RESULT_CANCELED:
                        AnkeLog.e(TAG, "蓝牙打开失败");
                        // Cancelling keeps the screen open, so the user can tap the button again.
                        break;
                    default:
                        AnkeLog.e(TAG, "蓝牙异常");
                        break;
                }
                break;
        }
    }
}
